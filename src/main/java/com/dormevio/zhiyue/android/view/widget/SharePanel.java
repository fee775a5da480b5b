/*
 * Inflates a grid and adds one text cell per channel, with the channel's label and icon. It then
 * shows the grid as the whole content of a plain Dialog. Tapping a cell asks that channel for an
 * intent built from the given content and starts it as an activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

import java.util.List;

/**
 * A panel of share channels in a grid of the given columns; a channel closes it and shares the content through
 * Android's share intent. The other arguments (title, sizes, colour, request code, listeners, log source and ids)
 * are not used here.
 */
public class SharePanel {

    public static void show(ZhiyueApplication application, final Activity activity, LayoutInflater inflater,
            String title, int heightDp, int paddingLeftDp, int paddingTopDp, int paddingRightDp, int paddingBottomDp,
            int backgroundColor, List<ShareChannel> channels, int columns, int horizontalSpacingDp,
            int verticalSpacingDp, int iconSizeDp, int iconPaddingDp, int labelTextSize, int cellPaddingDp,
            final ShareContent content, int requestCode, DialogInterface.OnDismissListener dismissListener,
            View.OnClickListener shareListener, int source, boolean cancelOnTouchOutside, String articleId,
            String itemId) {
        // Inflated with no parent because the grid becomes the dialog's content below, so any
        // layout params on its root in the layout file are not applied.
        GridLayout grid = (GridLayout) inflater.inflate(R.layout.dialog_share_panel, null);
        // Cells fill row by row: with 4 columns, 6 channels make one full row and a second row of
        // 2.
        grid.setColumnCount(columns);
        // Created before the loop so each cell's listener can capture it and close it.
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        // An empty channel list leaves an empty grid, and the dialog still shows.
        for (final ShareChannel channel : channels) {
            TextView cell = new TextView(activity);
            cell.setText(channel.getLabel());
            cell.setGravity(Gravity.CENTER);
            // The icon is placed above the label.
            cell.setCompoundDrawablesWithIntrinsicBounds(null, channel.getIcon(), null, null);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel closes before the share activity starts.
                    dialog.dismiss();
                    activity.startActivity(channel.shareIntent(content));
                }
            });
            grid.addView(cell);
        }
        dialog.setContentView(grid);
        // Whether a touch outside closes the panel is up to the caller. The back key can still
        // close it, since the dialog is never made non-cancelable.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }
}
