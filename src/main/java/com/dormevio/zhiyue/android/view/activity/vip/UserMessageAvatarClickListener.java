/*
 * Handles a tap on a user message's avatar by opening the profile of the message's sender. The
 * NetworkBench enter and exit calls bracket the launch, so the traced click spans it.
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
class UserMessageAvatarClickListener implements View.OnClickListener {
	
	final MessageAdapter.UserMessageHolder holder;
	/**
	 * The message whose sender's user id the tap opens; it is fixed when the listener is made for
	 * the row.
	 */
	final Message message;

	UserMessageAvatarClickListener(final MessageAdapter.UserMessageHolder holder, final Message message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    // The click is reported to GrowingIO before the NetworkBench trace begins.
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
			// message.getUser() must be non-null. The profile is started from
			// holder.adapter.activity.
			UserProfileLauncher.launch(holder.adapter.activity, message.getUser().getUserId(), false);
	    NBSEventTraceEngine.onClickEventExit();
	}
}
