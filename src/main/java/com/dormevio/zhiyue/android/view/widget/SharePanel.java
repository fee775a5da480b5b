package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A panel of share channels in a grid (sizes in dp, the label size in px, colour 0 keeps the panel's own); a
 * channel closes it and shares the content through Android's share intent (for a result when requestCode > 0),
 * logs the share with its source, article and item, then tells shareListener.
 */
public class SharePanel {

    public static Dialog show(ZhiyueApplication application, final Activity activity, LayoutInflater inflater,
            String title, int heightDp, int paddingLeftDp, int paddingTopDp, int paddingRightDp, int paddingBottomDp,
            int backgroundColor, List<ShareChannel> channels, int columns, int horizontalSpacingDp,
            int verticalSpacingDp, int iconSizeDp, int iconPaddingDp, int labelTextSize, int cellPaddingDp,
            final ShareContent content, final int requestCode, DialogInterface.OnDismissListener dismissListener,
            final View.OnClickListener shareListener, final int source, boolean cancelOnTouchOutside,
            final String articleId, final String itemId) {
        float dp = activity.getResources().getDisplayMetrics().density;
        View view = inflater.inflate(R.layout.dialog_share_panel, null);
        if (backgroundColor != 0) {
            view.setBackgroundColor(backgroundColor);
        }
        TextView titleView = (TextView) view.findViewById(R.id.share_title);
        titleView.setText(title);
        titleView.setVisibility(StringUtils.isBlank(title) ? View.GONE : View.VISIBLE);
        GridLayout grid = (GridLayout) view.findViewById(R.id.share_channels);
        grid.setColumnCount(columns);
        grid.setPadding((int) (paddingLeftDp * dp), (int) (paddingTopDp * dp), (int) (paddingRightDp * dp),
                (int) (paddingBottomDp * dp));
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        for (final ShareChannel channel : channels) {
            TextView cell = new TextView(activity);
            cell.setText(channel.getLabel());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            cell.setPadding((int) (cellPaddingDp * dp), (int) (cellPaddingDp * dp), (int) (cellPaddingDp * dp), 0);
            Drawable icon = channel.getIcon();
            if (icon != null) {
                icon.setBounds(0, 0, (int) (iconSizeDp * dp), (int) (iconSizeDp * dp));
                cell.setCompoundDrawables(null, icon, null, null);
                cell.setCompoundDrawablePadding((int) (iconPaddingDp * dp));
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.setMargins(0, 0, (int) (horizontalSpacingDp * dp), (int) (verticalSpacingDp * dp));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = channel.shareIntent(content);
                    if (requestCode > 0) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivity(intent);
                    }
                    Map<String, String> event = new LinkedHashMap<>();
                    event.put("share", channel.getLabel());
                    event.put("source", String.valueOf(source));
                    event.put("articleId", articleId);
                    event.put("itemId", itemId);
                    LogUtils.logEvent(event);
                    if (shareListener != null) {
                        shareListener.onClick(v);
                    }
                }
            });
            grid.addView(cell, params);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * dp)));
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnDismissListener(dismissListener);
        application.getDataStatistic().setCurrentCenter("share", content);
        dialog.show();
        return dialog;
    }
}
