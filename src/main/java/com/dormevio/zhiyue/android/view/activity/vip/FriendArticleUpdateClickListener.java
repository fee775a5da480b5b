/*
 * Opens the post list for a friend-article update when its row is tapped. It reads the signed-in
 * user's id from the application singleton and the update date from the message, then passes both
 * to ArticlePostsListActivity.start with the fixed string "10000".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendArticleUpdateClickListener implements View.OnClickListener {

	final MessageAdapter.FriendUpdateHolder holder;

	final Message message;

	/**
	 * Launch context for the list screen. Unlike most listeners here, it comes from the
	 * constructor rather than holder.adapter.
	 */
	final Activity activity;

	FriendArticleUpdateClickListener(MessageAdapter.FriendUpdateHolder holder,
			Message message, Activity activity) {
		this.holder = holder;
		this.message = message;
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Taken from the global user manager, so this is the viewer's id, not the message
		// sender's.
		String userId = ZhiyueApplication.instance.getUserManager().getUserId();
		// The message must carry a friend-article update, since it is dereferenced directly.
		String updateDate = message.getFriendArticleUpdate().getUpdateDate();
		ArticlePostsListActivity.start(activity,userId, updateDate, "10000");
		NBSEventTraceEngine.onClickEventExit();
	}
}
