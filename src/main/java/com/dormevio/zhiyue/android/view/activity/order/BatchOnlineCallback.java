/*
 * Reports the outcome of the batch shelf-state request sent by BatchOnlineClickListener back to
 * ShopProductListActivity. onBegin shows the header progress view. handle casts the raw result to
 * ActionMessage and passes it to handleResult, which restores the views and then branches. On
 * success the static selection map is replaced with an empty one, and the product adapter is
 * pointed at that same map before the selection is reset and the products are reloaded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask.ActionCallback;

import java.util.HashMap;

class BatchOnlineCallback implements ActionCallback {
    /**
     * Gives this callback the activity whose views, adapter and selection it updates.
     */
    final BatchOnlineClickListener clickListener;
    BatchOnlineCallback(BatchOnlineClickListener batchOnlineClickListener) {
        this.clickListener = batchOnlineClickListener;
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
        // The progress indicator and the edit view are restored before branching, so success and
        // failure both leave them usable.
        this.clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        this.clickListener.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // Success requires no exception, a non-null message and code 0. Any other combination,
        // such as code 2 with no exception, shows the failure notice instead.
        if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
            this.clickListener.activity.showNotice(R.string.online_success);
            ShopProductListActivity.selectedStates = new HashMap<>();
            // Without this step the adapter would keep writing ticks into the old map, while the
            // batch listeners read the new, empty one.
            this.clickListener.activity.productAdapter.checkedStates = ShopProductListActivity.selectedStates;
            this.clickListener.activity.resetSelection();
            this.clickListener.activity.reloadProducts();
            return;
        }
        // On failure the current ticks are left in place. The text is action_fail, then the
        // exception message if any, then the server message if any.
        this.clickListener.activity.showNoticeText(this.clickListener.activity.getString(R.string.action_fail) + (e != null ? e.getMessage() : "") + (actionMessage != null ? actionMessage.getMessage() : ""));
    }
}
