/*
 * Opens the customer list for the coupon attached to a comment notice when its coupon area is
 * tapped. No statistics center is set and no click event is logged; only the two trace calls
 * bracket the start.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponClickListener implements View.OnClickListener {
	
	/**
	 * Only holder.adapter.activity is read, as the context for starting the list.
	 */
	final MessageAdapter.CommentMessageHolder holder;
	/**
	 * Supplies the coupon whose id is passed on.
	 */
	final Message message;

	CouponClickListener(final MessageAdapter.CommentMessageHolder holder, final Message message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
		// message.getCoupon() must be non-null. The list starts from holder.adapter.activity.
		CouponCustomerListActivity.start(holder.adapter.activity, message.getCoupon().getId());
	    NBSEventTraceEngine.onClickEventExit();
	}
}
