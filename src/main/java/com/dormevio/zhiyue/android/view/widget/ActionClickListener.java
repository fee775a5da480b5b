/*
 * Forwards a click on its view to CommentInputController.performAction, wrapped between the
 * VdsAgent and NBSEventTraceEngine click hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
    final CommentInputController owner;

    ActionClickListener(CommentInputController owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The trace hook is entered before performAction and exited after it returns, so the
        // traced span covers the action itself.
        NBSEventTraceEngine.onClickEventEnter(view, this);owner.performAction();
        NBSEventTraceEngine.onClickEventExit();
    }
}
