/*
 * Opens a user's profile when a user name is tapped, using the message user's id and the activity
 * supplied at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserNameClickListener implements View.OnClickListener {
    final MessageAdapter.UserNameHolder holder;
    final Message message;
    /**
     * Launch context supplied by the caller; unlike most listeners here it does not go through
     * holder.adapter.
     */
    final Activity activity;

    UserNameClickListener(MessageAdapter.UserNameHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No anonymous check is made, unlike UserAvatarClickListener. The message must carry a
        // user, and its id goes straight to UserProfileLauncher.launch with false.
        String userId = this.message.getUser().getUserId();
        UserProfileLauncher.launch(this.activity, userId, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
