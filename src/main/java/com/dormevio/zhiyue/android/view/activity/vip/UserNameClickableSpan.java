/*
 * Makes a user name inside a user notice's text clickable. Each accepted tap routes the link
 * through a new LinkRouter on the adapter's activity. The per-span throttle drops taps less than a
 * second after the last accepted one.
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
class UserNameClickableSpan extends ClickableSpan {

	final String link;
	/**
	 * A user-message holder. Only holder.adapter.activity is used, as the router's context.
	 */
	final MessageAdapter.UserMessageHolder holder;
	/**
	 * Milliseconds of the last accepted click. The initial 0 lets the first tap pass.
	 */
	long lastClickTime = 0L;

	UserNameClickableSpan(MessageAdapter.UserMessageHolder holder, final String link) {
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
            // Dropped clicks leave this unchanged. With lastClickTime at 8000, a tap at 8999 is
            // ignored and one at 9000 opens the link.
            lastClickTime = clickTime;
        }
	    NBSEventTraceEngine.onClickEventExit();
	}

}
