/*
 * Makes a user name inside a comment notice's text clickable. Each tap routes the span's link
 * through a new LinkRouter on the adapter's activity. Taps closer together than one second are
 * dropped, and the throttle state lives in each span instance.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.LinkRouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentUserNameClickableSpan extends ClickableSpan {

	final String link;
	final MessageAdapter.CommentMessageHolder holder;
	/**
	 * Time of the last accepted click in milliseconds. Starting at 0 lets the first click through.
	 */
	long lastClickTime = 0L;

	CommentUserNameClickableSpan(MessageAdapter.CommentMessageHolder holder, final String link) {
		this.holder = holder;
		this.link = link;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
            long clickTime = System.currentTimeMillis();
            // ignore repeated clicks within one second
            if (clickTime < lastClickTime || clickTime - lastClickTime >= 1000) {
			new LinkRouter(holder.adapter.activity).open(link, false,1);
                // Only accepted clicks move the window. With lastClickTime at 5000, a click at
                // 5600 is dropped and leaves 5000 in place, and a click at 6000 opens the link.
                lastClickTime = clickTime;
            }
	    NBSEventTraceEngine.onClickEventExit();
	}

}
