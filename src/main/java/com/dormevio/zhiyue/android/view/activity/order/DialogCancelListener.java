/*
 * Click listener that dismisses the Dialog it was built with. TimePickerDialogHelper attaches it
 * to the time picker's cancel button, so cancelling closes the dialog without calling the time
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    final class DialogCancelListener implements View.OnClickListener {
        final Dialog dialog;

        DialogCancelListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Only dismiss() runs between the tracing calls, so the chosen time is neither read
            // nor reported.
            dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
