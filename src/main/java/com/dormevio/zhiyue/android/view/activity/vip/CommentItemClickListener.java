/*
 * Handles a tap on a comment item in the message list. After the analytics agents record the
 * click, it sets the statistics center and logs a message-notice click. It then opens the target
 * through holder.adapter.articleOpener. Unlike the article listeners, it takes the id from
 * message.getItemId() rather than from an attached article, so it does not need getArticle() to be
 * present.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.helper.ClickParamsBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentItemClickListener implements View.OnClickListener {

	/**
	 * Read only at click time, to reach the adapter's article opener.
	 */
	final MessageAdapter.CommentMessageHolder holder;
	final Message message;

	CommentItemClickListener(final MessageAdapter.CommentMessageHolder holder, final Message message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
                // The statistics center is set before the event is logged and before the new
                // screen opens.
                ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
                // message.getItemId() is used rather than an article id, so this row type does not
                // need an article object.
                LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, message.getItemId(), ClickParamsBuilder.ContentType.UNKNOW));
         // A null or blank tabloid id falls back to openArticle(). The same item id is logged and opened,
         // so the log and the target always match.
         if(StringUtils.isNotBlank(message.getTabloidItemId())) {
             holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), message.getItemId());
         }else
			holder.adapter.articleOpener.openArticle(message.getItemId(), false,1);
	    NBSEventTraceEngine.onClickEventExit();
	}
}
