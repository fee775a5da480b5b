/*
 * Opens the sender's profile from a message avatar tap unless the sender is anonymous. In that
 * case the tap does nothing beyond the tracing calls.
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
class UserAvatarClickListener implements View.OnClickListener {

    final MessageAdapter.ContribUserHolder holder;

    final Message message;

    UserAvatarClickListener(MessageAdapter.ContribUserHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Anonymous senders have no profile to open.
        if (message.getUser().getAnonymous() == 1) {
            // onClickEventExit appears in both branches, so every onClickEventEnter is paired
            // whichever path runs.
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Any anonymous value other than 1, such as 0, counts as a named user and opens the
            // profile.
            UserProfileLauncher.launch(holder.adapter.activity, message
                    .getUser().getUserId(), false);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
