/*
 * Reports the outcome of the batch shelf-state request sent by BatchOfflineClickListener back to
 * ShopProductListActivity. The request task calls onBegin first, which shows the header progress
 * view, and later calls handle, which casts the raw result to ActionMessage and passes it to
 * handleResult. On success the shared static selection map is replaced, the activity's selection
 * is reset and the product list is reloaded. On failure only a notice is shown, so the current
 * ticks survive for another try.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask.ActionCallback;

import java.util.HashMap;

class BatchOfflineCallback implements ActionCallback {
    /**
     * Gives this callback the activity whose views, notices and selection it updates.
     */
    final BatchOfflineClickListener clickListener;
    BatchOfflineCallback(BatchOfflineClickListener batchOfflineClickListener) {
        this.clickListener = batchOfflineClickListener;
    }

    @Override // com.dormevio.zhiyue.android.view.task.AsyncActionTask.ActionCallback
    public void handle(Exception e, Object result, int count) {
        // A null result passes the cast and is treated as failure in handleResult.
        handleResult(e, (ActionMessage) result, count);
    }

    @Override // com.dormevio.zhiyue.android.view.task.AsyncActionTask.ActionCallback
    public void onBegin() {
        // text_item_edit stays disabled until handleResult runs.
        this.clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.clickListener.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception e, ActionMessage actionMessage, int count) {
        // Both views are restored before branching, so success and failure both leave them usable.
        this.clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.clickListener.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // Success needs all three conditions: no exception, a non-null message and code 0. A reply
        // with code 1 and no exception still goes to the failure notice.
        if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
            this.clickListener.activity.showNotice(R.string.offline_success);
            // The new empty map drops every position ticked for the batch that was just sent.
            ShopProductListActivity.selectedStates = new HashMap<>();
            this.clickListener.activity.resetSelection();
            this.clickListener.activity.reloadProducts();
            return;
        }
        // The notice joins the action_fail text, the exception message and the server message.
        // With no exception and message text "x", it reads as the action_fail text followed by
        // "x". A null exception message appears as the word null.
        this.clickListener.activity.showNoticeText(this.clickListener.activity.getString(R.string.action_fail) + (e != null ? e.getMessage() : "") + (actionMessage != null ? actionMessage.getMessage() : ""));
    }
}
