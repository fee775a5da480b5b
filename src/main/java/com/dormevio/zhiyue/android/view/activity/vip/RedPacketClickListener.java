/*
 * Handles a tap on a red-packet notice. After the analytics agents record the click, it sets the
 * statistics center and logs a message-notice click for the message's item id. It then opens the
 * receive-detail screen for the message's red packet from holder.adapter.activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.helper.ClickParamsBuilder;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketClickListener implements View.OnClickListener {

    /**
     * A user-message holder, unlike the comment listeners; only its adapter's activity is read.
     */
    final MessageAdapter.UserMessageHolder holder;
    final Message message;

    RedPacketClickListener(final MessageAdapter.UserMessageHolder holder, final Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);

        // The item id of the message is logged, not the red packet id that is opened below.
        LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE,
                message.getItemId(), ClickParamsBuilder.ContentType.UNKNOW));
        // message.getRedPacket() must be non-null, since its id is read on the next line.
        RedPacketData redPacketData = message.getRedPacket();
        RedPacketReceiveDetailActivity.start(holder.adapter.activity, redPacketData.getRedPacketId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
