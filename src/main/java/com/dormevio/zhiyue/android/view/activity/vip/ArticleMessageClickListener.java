/*
 * Handles a tap on an article notice row. It first lets the two analytics agents record the click.
 * It then sets the statistics center and logs a message-notice click for the article id. Finally
 * it opens either a tabloid item or the plain article through the opener reached via
 * holder.adapter. The trace enter and exit calls bracket all of this work.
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
class ArticleMessageClickListener implements View.OnClickListener {

	/**
	 * Read only at click time, to reach holder.adapter.articleOpener.
	 */
	final MessageAdapter.ArticleMessageHolder holder;
	final Message message;

	ArticleMessageClickListener(final MessageAdapter.ArticleMessageHolder holder, final Message message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
                ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);

                // message.getArticle() must be non-null, since its id is read for the log before
                // either branch runs.
                LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, message.getArticle().getId(), ClickParamsBuilder.ContentType.UNKNOW));
             // A null or blank tabloid id falls to openArticle(articleId, false, 1). Otherwise
             // openTabloidItem gets the tabloid id and the article id.
             if(StringUtils.isNotBlank(message.getTabloidItemId())) {
                 holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), message.getArticle().getId());
             }else
				holder.adapter.articleOpener.openArticle(message.getArticle().getId(), false,1);
	    NBSEventTraceEngine.onClickEventExit();
	}
}
