/*
 * Opens the contrib or article of a message row built with a ContribClickHolder. It first clears
 * the adapter's selection set if there is one. A contrib is handed to adapter.openContrib together
 * with the current user's block-comment setting. Otherwise an article is logged as a
 * MESSAGE_NOTICE click and opened through articleOpener, by tabloid item when the message has a
 * non-blank tabloid item id.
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
class MessageItemContribClickListener implements View.OnClickListener {
    final MessageAdapter.ContribClickHolder holder;

    final Message message;

    MessageItemContribClickListener(MessageAdapter.ContribClickHolder holder,
            Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Skipped when the adapter has no selection set.
        if(holder.adapter.selectedItems != null) holder.adapter.selectedItems.clear();
        if (message.getContrib() != null) {
            // The user is read from the application's user manager at click time; a contrib takes
            // priority over an article.
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(),
                    holder.adapter.zhiyueApplication.getUserManager().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String articleId = message.getArticle().getId();
            LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, articleId,
                    ClickParamsBuilder.ContentType.UNKNOW));
            // Example: tabloid id "t1" and article "a9" give openTabloidItem("t1", "a9"); a blank
            // tabloid id gives openArticle("a9", false, 1).
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), articleId);
            } else {
                holder.adapter.articleOpener.openArticle(articleId, false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
