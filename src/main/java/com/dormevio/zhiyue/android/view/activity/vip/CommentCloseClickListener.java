/*
 * Closes the hosting activity when the close control on a comment row is tapped. It reports result
 * code 1 to whichever caller started the activity for a result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentCloseClickListener implements View.OnClickListener {

	final MessageAdapter.CommentMessageHolder holder;
	/**
	 * The activity that is ended. It is passed in directly rather than taken from the holder's
	 * adapter.
	 */
	final Activity activity;

	CommentCloseClickListener(final MessageAdapter.CommentMessageHolder holder, final Activity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
			// The result is set before finish() so that it is the one delivered to the caller.
			activity.setResult(1);
			activity.finish();
	    NBSEventTraceEngine.onClickEventExit();
	}
}
