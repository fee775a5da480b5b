/*
 * Reports the outcome of the setProductTop request sent by TopClickListener with the flag set to
 * false. onBegin shows the header progress view. handle casts the raw result to ActionMessage for
 * handleResult, which restores the views and then branches. On success it relabels the top button
 * inside the clicked row view to btn_top_product_shop, shows untop_success, clears the holder's
 * selection map and refreshes the adapter. On failure it only shows a notice.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask.ActionCallback;

import java.util.HashMap;

class TopCallback implements ActionCallback {
    /**
     * The holder and activity this callback updates are reached through this field.
     */
    final TopClickListener clickListener;
    /**
     * The row view that was clicked, searched for text_product_top.
     */
    final View view;

    TopCallback(TopClickListener topClickListener, View view) {
        this.clickListener = topClickListener;
        this.view = view;
    }

    @Override // com.dormevio.zhiyue.android.view.task.AsyncActionTask.ActionCallback
    public void handle(Exception e, Object result, int count) {
        // A null result passes the cast and is treated as failure in handleResult.
        handleResult(e, (ActionMessage) result, count);
    }

    @Override // com.dormevio.zhiyue.android.view.task.AsyncActionTask.ActionCallback
    public void onBegin() {
        // text_item_edit stays disabled until handleResult runs.
        this.clickListener.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.clickListener.holder.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception e, ActionMessage actionMessage, int count) {
        // Both views are restored before branching on the result.
        this.clickListener.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.clickListener.holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // Success requires no exception, a non-null message and code 0. The label is changed only
        // in that case.
        if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
            ((TextView) this.view.findViewById(R.id.text_product_top)).setText(R.string.btn_top_product_shop);
            this.clickListener.holder.activity.showNotice(R.string.untop_success);
            // Only this holder's map is replaced; the static batch map is left as it is.
            this.clickListener.holder.selectionStates = new HashMap<>();
            this.clickListener.holder.activity.resetSelection();
            this.clickListener.holder.activity.productAdapter.notifyDataSetChanged();
            return;
        }
        // The failure text joins action_fail, the exception message and the server message,
        // leaving out whichever part is absent.
        this.clickListener.holder.activity.showNoticeText(this.clickListener.holder.activity.getString(R.string.action_fail) + (e != null ? e.getMessage() : "") + (actionMessage != null ? actionMessage.getMessage() : ""));
    }
}
