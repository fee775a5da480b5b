/*
 * Sends a click on its view to CommentInputController.performAction, with the VdsAgent click hook
 * first and the NBSEventTraceEngine enter and exit hooks around the call.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
    final CommentInputController owner;

    ConfirmClickListener(CommentInputController owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // performAction runs between onClickEventEnter and onClickEventExit, so its work falls
        // inside the traced click.
        NBSEventTraceEngine.onClickEventEnter(view, this);owner.performAction();
        NBSEventTraceEngine.onClickEventExit();
    }
}
