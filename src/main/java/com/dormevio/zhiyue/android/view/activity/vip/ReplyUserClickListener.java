/*
 * Opens the profile of the user behind a reply when the reply's user view is tapped. It launches
 * from the adapter's activity with the message user's id and false.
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
class ReplyUserClickListener implements View.OnClickListener {

    final MessageAdapter.ReplyHolder holder;

    final Message message;

    ReplyUserClickListener(MessageAdapter.ReplyHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // message.getUser() is dereferenced without a check, so a reply message must carry a user.
        // No anonymous filtering is done here.
        UserProfileLauncher.launch(holder.adapter.activity, message.getUser()
                .getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
