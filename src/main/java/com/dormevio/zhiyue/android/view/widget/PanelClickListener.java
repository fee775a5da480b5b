/*
 * Forwards a click on its view to the controller's panelListener.onPanelClick, inside the VdsAgent
 * and NBSEventTraceEngine click hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PanelClickListener implements View.OnClickListener {
    final CommentInputController owner;
    PanelClickListener(CommentInputController owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // panelListener is read at click time, so one set after this listener was attached is
        // still used; when it is null the click only runs the hooks.
        if (owner.panelListener != null)
            owner.panelListener.onPanelClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
