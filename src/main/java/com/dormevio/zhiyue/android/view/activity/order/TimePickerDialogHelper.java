/*
 * Shows a full-screen dialog with a 24-hour TimePicker, preset from an "hour:minute" string. The
 * OK button is handled by TimePickerOkListener, which formats the chosen time and passes it to the
 * TimePickedCallback. Both the cancel button and the surrounding layout dismiss the dialog without
 * a result. The context must be an Activity, because the display size is read through its window
 * manager.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.NoticeUtils;
import com.growingio.android.sdk.agent.VdsAgent;

public class TimePickerDialogHelper {

    public interface TimePickedCallback {
        /**
         * @param time 新的时间，按 dialog_time_picker_format 格式化，时和分不足两位时补 0
         */
        void onTimeSelected(String time);
    }

    public static void showTimePickerDialog(Context context,
            LayoutInflater inflater, String initialTime,
            TimePickedCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        // The window is set to match the parent in both directions, so the dialog covers the whole
        // screen.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        final View view = inflater.inflate(R.layout.dialog_time_picker, null);

        ((TimePicker) view.findViewById(R.id.time_picker))
                .setIs24HourView(true);

        // The initial time is split on ":". If initialTime is null, split throws here, outside the
        // try block.
        String[] dpTimes = initialTime.split(":");
        // Both parses happen before either setter runs, so a bad value leaves the picker entirely
        // unchanged. For example, "08:30" sets 8 and 30. "0830" has no element at index 1, so the
        // exception is caught, a toast is shown, and the dialog still opens.
        try {
            Integer dpHour = Integer.parseInt(dpTimes[0]);
            Integer dpMinute = Integer.parseInt(dpTimes[1]);
            ((TimePicker) view.findViewById(R.id.time_picker))
                    .setCurrentHour(dpHour);
            ((TimePicker) view.findViewById(R.id.time_picker))
                    .setCurrentMinute(dpMinute);
        } catch (Exception e) {
            NoticeUtils.showToast(context, R.string.dialog_time_picker_init_fail);
        }

        // Tapping OK is the only path that delivers a time to the callback.
        view.findViewById(R.id.ok).setOnClickListener(
                new TimePickerOkListener(view, context, callback, dialog));

        view.findViewById(R.id.cancel).setOnClickListener(
                new DialogCancelListener(dialog));

        view.findViewById(R.id.lay_time_picker).setOnClickListener(
                new DialogDismissListener(dialog));

        Window dialogWindow = dialog.getWindow();
        // This cast to Activity throws a ClassCastException if the context is not an Activity.
        Display disp = ((Activity) context).getWindowManager()
                .getDefaultDisplay();

        ((LinearLayout) view.findViewById(R.id.lay_time_picker))
                .setMinimumHeight(disp.getHeight());
        ((LinearLayout) view.findViewById(R.id.lay_time_picker))
                .setMinimumWidth(disp.getWidth());
        dialog.setContentView(view);
        // Outside touches do not cancel the dialog, but a tap on the full-screen lay_time_picker
        // still dismisses it through its click listener.
        dialog.setCanceledOnTouchOutside(false);
        LayoutParams lp = dialogWindow.getAttributes();
        lp.width = disp.getWidth(); // 设置宽度
        dialogWindow.setAttributes(lp);
        // dialog is declared as a Dialog, so the instanceof test is always true and the dialog is
        // always shown through VdsAgent.showDialog.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

}
