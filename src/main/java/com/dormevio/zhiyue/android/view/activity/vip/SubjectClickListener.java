/*
 * Opens the topic list for the subject named in a subject notice. It passes the subject id and
 * clip id, the source "other" and 0. It starts from the activity given to the constructor, not
 * from the holder's adapter, and records only the two trace events.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectClickListener implements View.OnClickListener {

	final MessageAdapter.SubjectMessageHolder holder;
	final Message message;
	/**
	 * The context that starts the topic list.
	 */
	final Activity activity;

	SubjectClickListener(final MessageAdapter.SubjectMessageHolder holder, final Message message, final Activity activity) {
		this.holder = holder;
		this.message = message;
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
			// message.getSubjectInfo() must be non-null. It is read twice, once for the subject id
			// and once for the clip id.
			String subjectId = message.getSubjectInfo().getSubjectId();
		String clipId = message.getSubjectInfo().getClipId();
		TopicListActivity.start(activity, subjectId, clipId,"other",0);
	    NBSEventTraceEngine.onClickEventExit();
	}
}
