/*
 * Responds to a tap on a message that points at either a contrib or an article. It logs a click
 * event for the item's id, then opens the item through the adapter's articleOpener. The contrib is
 * used whenever it is present; otherwise the message's article is dereferenced, so the message
 * must carry one of the two. A non-blank tabloid item id sends the open through openTabloidItem;
 * otherwise openArticle is used.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.helper.ClickParamsBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContribOrArticleClickListener implements View.OnClickListener {

	/**
	 * Gives access to the adapter, whose articleOpener does the navigation.
	 */
	final MessageAdapter.ContribOrArticleHolder holder;

	final Message message;

	ContribOrArticleClickListener(MessageAdapter.ContribOrArticleHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// The two tracer entry calls run first and onClickEventExit runs last, so any new step
		// belongs between them.
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Contribs are logged with ContentType.NORMAL and articles with UNKNOW; the same null test
		// is repeated below to choose which id to open.
		if (message.getContrib() != null) {
			LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, message.getContrib().getId(),
					ClickParamsBuilder.ContentType.NORMAL));
		} else {
			LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, message.getArticle().getId(),
					ClickParamsBuilder.ContentType.UNKNOW));
		}
		if (message.getContrib() != null) {
			if (StringUtils.isNotBlank(message.getTabloidItemId())) {
				holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(),
						message.getContrib().getId());
			} else {
				holder.adapter.articleOpener.openArticle(message.getContrib().getId(),
						false, 1);
			}
		} else {
			if (StringUtils.isNotBlank(message.getTabloidItemId())) {
				holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(),
						message.getArticle().getId());
			} else {
				holder.adapter.articleOpener.openArticle(message.getArticle().getId(),
						false, 1);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
