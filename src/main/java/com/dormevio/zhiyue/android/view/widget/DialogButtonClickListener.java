/*
 * Adapts a view click into a DialogInterface.OnClickListener call, passing the stored dialog and
 * which value, between the VdsAgent and NBSEventTraceEngine click hooks.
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
final class DialogButtonClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final Dialog dialog;
    /**
     * Passed through unchanged, so one listener can tell the dialog's buttons apart by it.
     */
    final int which;

    DialogButtonClickListener(DialogInterface.OnClickListener listener, Dialog dialog, int which) {
        this.listener = listener;
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is not dismissed here; closing it is left to the listener.
        listener.onClick(dialog, which);
        NBSEventTraceEngine.onClickEventExit();
    }
}
