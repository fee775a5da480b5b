/*
 * Opens the sender's profile when a message's sender view is tapped. It passes the message user's
 * id and false to UserProfileLauncher, using the adapter's activity as context.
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
class MessageSenderClickListener implements View.OnClickListener {

	final MessageAdapter.SenderHolder holder;

	final Message message;

	MessageSenderClickListener(MessageAdapter.SenderHolder holder, Message message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Unlike UserAvatarClickListener, no anonymous check is made. The message must carry a
		// user, since getUser() is dereferenced directly.
		UserProfileLauncher.launch(holder.adapter.activity, message
				.getUser().getUserId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
