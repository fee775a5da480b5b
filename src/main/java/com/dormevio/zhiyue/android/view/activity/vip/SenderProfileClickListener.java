/*
 * Opens the message sender's profile from a contrib-or-article row. It shares
 * ContribOrArticleHolder with ContribOrArticleClickListener, so the sender and the content of one
 * row lead to different screens.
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
class SenderProfileClickListener implements View.OnClickListener {

	final MessageAdapter.ContribOrArticleHolder holder;

	final Message message;

	SenderProfileClickListener(MessageAdapter.ContribOrArticleHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The id comes from the message's user, not from the contrib or article, and false is
		// forwarded unchanged.
		UserProfileLauncher.launch(holder.adapter.activity,
				message.getUser().getUserId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
