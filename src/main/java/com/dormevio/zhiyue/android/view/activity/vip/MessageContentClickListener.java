/*
 * Opens a message's content when it is tapped, with the same steps as the body listener. The
 * adapter selection is emptied first. A contrib then goes to openContrib with the user's
 * block-comment flag, and an article is logged as a MESSAGE_NOTICE click before articleOpener
 * opens it. A non-blank tabloid item id selects openTabloidItem; otherwise openArticle is used.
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
class MessageContentClickListener implements View.OnClickListener {

    final MessageAdapter.ContribUserHolder holder;

    final Message message;

    MessageContentClickListener(MessageAdapter.ContribUserHolder holder,
            Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Cleared before navigating so no row stays selected when the user returns.
        if(holder.adapter.selectedItems != null) holder.adapter.selectedItems.clear();
        if (message.getContrib() != null) {
            // The contrib branch wins when both contrib and article are set; only the article
            // branch logs a click event.
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(),
                    holder.adapter.zhiyueApplication.getUserManager().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String articleId = message.getArticle().getId();
            LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, articleId,
                    ClickParamsBuilder.ContentType.UNKNOW));
            // Example: with tabloid id "t1" and article "a9" the call is openTabloidItem("t1",
            // "a9"); with a blank id it is openArticle("a9", false, 1).
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), articleId);
            } else {
                holder.adapter.articleOpener.openArticle(articleId, false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
