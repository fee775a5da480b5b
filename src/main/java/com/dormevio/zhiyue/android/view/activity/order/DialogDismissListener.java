/*
 * Click listener that dismisses the Dialog it was built with. TimePickerDialogHelper attaches it
 * to the full-screen lay_time_picker layout, so a tap on that area closes the picker without
 * choosing a time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    final class DialogDismissListener implements View.OnClickListener {
        final Dialog dialog;

        DialogDismissListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // This has the same effect as DialogCancelListener; it is kept as a separate class for
            // the background tap.
            dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
