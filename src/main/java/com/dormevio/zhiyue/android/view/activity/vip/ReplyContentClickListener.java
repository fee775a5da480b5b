/*
 * Runs the adapter's message action when a reply row's content is tapped. It hides the reply panel
 * if the adapter has one and empties the selection set if present. It then calls onMessageAction
 * with the message and the position captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyContentClickListener implements View.OnClickListener {

    final MessageAdapter.ReplyHolder holder;

    final Message message;

    /**
     * Position stored at bind time and forwarded unchanged to onMessageAction.
     */
    final int position;

    ReplyContentClickListener(MessageAdapter.ReplyHolder holder, Message message,
            int position) {
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The reset comes before onMessageAction, so the action starts with no panel shown and
        // nothing selected.
        if(holder.adapter.replyPanel != null) holder.adapter.replyPanel.setVisible(false);
        if(holder.adapter.selectedItems != null) holder.adapter.selectedItems.clear();
        holder.adapter.onMessageAction(message, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
