/*
 * Opens whatever a message row refers to when the row is tapped. After clearing any adapter
 * selection, a contrib is opened via adapter.openContrib with the signed-in user's block-comment
 * flag. An article is logged under MESSAGE_NOTICE with ContentType.UNKNOW and opened through
 * articleOpener, as a tabloid item if the message names a non-blank one. Rows carrying neither
 * leave the screen unchanged.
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
class MessageRowClickListener implements View.OnClickListener {

    final MessageAdapter.ContribUserHolder holder;

    final Message message;

    MessageRowClickListener(MessageAdapter.ContribUserHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Runs before either open so the adapter's selection is emptied on every tap.
        if(holder.adapter.selectedItems != null) holder.adapter.selectedItems.clear();
        if (message.getContrib() != null) {
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(),
                    holder.adapter.zhiyueApplication.getUserManager().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String articleId = message.getArticle().getId();
            // Only article opens are logged; the contrib branch records no click event here.
            LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, articleId,
                    ClickParamsBuilder.ContentType.UNKNOW));
            // Example: tabloid id "t1" with article "a9" opens the tabloid item; a blank id opens
            // "a9" directly via openArticle.
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), articleId);
            } else {
                holder.adapter.articleOpener.openArticle(articleId, false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
