/*
 * Turns a tap on the load row of the comment list into a paging request. The two analytics trace
 * calls bracket it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Calls loadMore(true) on holder.adapter when the load row is tapped.
 */
@NBSInstrumented
class CommentLoadClickListener implements View.OnClickListener {
	/**
	 * holder.adapter is read when the row is tapped, not when the listener is built.
	 */
	final MessageAdapter.CommentMessageHolder holder;

	CommentLoadClickListener(final MessageAdapter.CommentMessageHolder holder) {
		this.holder = holder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
                holder.adapter.loadMore(true);
	    NBSEventTraceEngine.onClickEventExit();
	}
}
