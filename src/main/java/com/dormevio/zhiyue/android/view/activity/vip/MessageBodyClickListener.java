/*
 * Opens the item behind a message when its body is tapped. It clears the adapter's selection, then
 * prefers the contrib, which goes to adapter.openContrib with the signed-in user's block-comment
 * setting. Failing that, an article is logged as a MESSAGE_NOTICE click and opened through
 * articleOpener, as a tabloid item when a tabloid item id is set. A message with neither does
 * nothing beyond the tracing calls.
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
class MessageBodyClickListener implements View.OnClickListener {

    final MessageAdapter.ContribUserHolder holder;

    final Message message;

    MessageBodyClickListener(MessageAdapter.ContribUserHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(holder.adapter.selectedItems != null) holder.adapter.selectedItems.clear();
        if (message.getContrib() != null) {
            // Contrib opens are not logged here. The block-comment flag is read from the current
            // user at click time.
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(),
                    holder.adapter.zhiyueApplication.getUserManager().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String articleId = message.getArticle().getId();
            LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, articleId,
                    ClickParamsBuilder.ContentType.UNKNOW));
            // Example: tabloid id "t1" with article "a9" calls openTabloidItem("t1", "a9"); a
            // blank tabloid id falls to openArticle("a9", false, 1).
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), articleId);
            } else {
                holder.adapter.articleOpener.openArticle(articleId, false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
