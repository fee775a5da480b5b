/*
 * Opens the order detail screen for the order carried by a message when an order row is tapped,
 * using the adapter's activity as context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedClickListener implements View.OnClickListener {
    final MessageAdapter.OrderHolder holder;
    final Message message;
    OrderPlacedClickListener(MessageAdapter.OrderHolder holder, Message message) {
    	this.holder = holder;
    	this.message = message;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
    	VdsAgent.onClick(this, v);
    	NBSEventTraceEngine.onClickEventEnter(v, this);
    	// Uses the start overload with an extra 1, whereas OrderPlacedDetailClickListener uses the
    	// two-argument form, so the two listeners are not interchangeable. The message must carry
    	// an order.
    	OrderPlacedDetailActivity.start(holder.adapter.activity, message.getOrder().getId(), 1);
    	NBSEventTraceEngine.onClickEventExit();
    }
}
