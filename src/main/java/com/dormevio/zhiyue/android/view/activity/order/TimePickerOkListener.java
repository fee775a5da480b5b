/*
 * Click handler for the time picker's OK button. It reads the picker's hour and minute, zero-pads
 * each to two digits, and formats them with dialog_time_picker_format. It then passes the result
 * to the callback and closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    final class TimePickerOkListener implements View.OnClickListener {
        final View view;
        final Context context;
        final TimePickerDialogHelper.TimePickedCallback callback;
        final Dialog dialog;

        TimePickerOkListener(View view, Context context, TimePickerDialogHelper.TimePickedCallback callback, Dialog dialog) {
            this.view = view;
            this.context = context;
            this.callback = callback;
            this.dialog = dialog;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The picker is looked up in the dialog's own view, not in the clicked button.
            Integer hour = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentHour();
            Integer minute = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentMinute();

            String hourStr = hour.toString();
            // Padding is applied only when the value has one digit. For example, 7:05 gives "07"
            // and "05", while 13 and 45 stay as they are.
            if (hourStr.length() == 1) {
                hourStr = "0" + hourStr;
            }
            String minuteStr = minute.toString();
            if (minuteStr.length() == 1) {
                minuteStr = "0" + minuteStr;
            }
            // The format string receives the padded hour first and the padded minute second.
            String time = String.format(context.getString(R.string.dialog_time_picker_format),
                    hourStr, minuteStr);
            // The callback runs before dismiss(), so it is still called while the dialog is
            // showing.
            callback.onTimeSelected(time);
            dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
