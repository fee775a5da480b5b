/*
 * Turns a view click into a dialog cancel: the optional OnCancelListener is told, then the dialog
 * is dismissed, with the click wrapped in the VdsAgent and NBSEventTraceEngine hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DialogCancelClickListener implements View.OnClickListener {
    final DialogInterface.OnCancelListener listener;
    final Dialog dialog;

    DialogCancelClickListener(DialogInterface.OnCancelListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener may be null, as PriceEditDialog passes for its cancel button; then the
        // click only dismisses.
        if (listener != null) {
            listener.onCancel(dialog);
        }
        // Dismissal runs after the listener, so the listener still sees the dialog showing.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
