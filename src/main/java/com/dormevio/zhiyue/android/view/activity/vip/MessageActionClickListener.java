/*
 * Runs the adapter's message action when a reply row's action view is tapped. It first resets the
 * adapter's reply panel and selection, then hands the message and its captured position to the
 * adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same steps as ReplyContentClickListener: hide the reply panel, clear the selection, then call
 * onMessageAction with the captured position.
 */
@NBSInstrumented
class MessageActionClickListener implements View.OnClickListener {

    final MessageAdapter.ReplyHolder holder;

    final Message message;

    /**
     * Adapter position captured when the listener was built, passed unchanged to onMessageAction.
     */
    final int position;

    MessageActionClickListener(MessageAdapter.ReplyHolder holder, Message message, int position) {
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each shared field is null-checked on its own, so either may be absent. The reset happens
        // before onMessageAction, so the action never starts with the panel shown or items
        // selected.
        if(holder.adapter.replyPanel != null) holder.adapter.replyPanel.setVisible(false);
        if(holder.adapter.selectedItems != null) holder.adapter.selectedItems.clear();
        holder.adapter.onMessageAction(message, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
