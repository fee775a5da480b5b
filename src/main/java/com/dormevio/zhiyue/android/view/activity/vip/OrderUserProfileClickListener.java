/*
 * Opens the profile of the user attached to an order message when the user view of an OrderHolder
 * row is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderUserProfileClickListener implements View.OnClickListener {
    final MessageAdapter.OrderHolder holder;
    final Message message;
    OrderUserProfileClickListener(MessageAdapter.OrderHolder holder, Message message) {
    	this.holder = holder;
    	this.message = message;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The id comes from message.getUser(), not from the order, so the message's user must be
        // set. The false flag is forwarded unchanged, and the launch sits between the tracer enter
        // and exit calls.
        UserProfileLauncher.launch(holder.adapter.activity, 
                message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    };
}
