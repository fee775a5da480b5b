/*
 * Opens the product detail screen for a message's item and records the click. It first sets the
 * shared DataStatistic's current center to "user_center_system". It then starts
 * OrderProductDetailInfoActivity with the item id and two false flags. Finally it logs a
 * MESSAGE_NOTICE click of ContentType.PRODUCT for the same item id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.helper.ClickParamsBuilder;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClickListener implements View.OnClickListener {

	final MessageAdapter.SenderHolder holder;

	final Message message;

	ProductClickListener(MessageAdapter.SenderHolder holder, Message message) {
		this.holder = holder;
		this.message = message;
	}
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		DataStatistic dataStatistic = ZhiyueApplication.instance.getDataStatistic();
		// Ordered before the screen start, so the center is already changed when the launch is
		// issued.
		dataStatistic.setCurrentCenter("user_center_system", null);
		OrderProductDetailInfoActivity.start(holder.adapter.activity, message.getItemId(), false, false);
		// Logged after the start call, using the same item id that was passed to the detail
		// screen.
		LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, message.getItemId(),
				ClickParamsBuilder.ContentType.PRODUCT));
		NBSEventTraceEngine.onClickEventExit();
	}
}
