/*
 * Finishes the refund request that RefundConfirmDialogListener starts. onBegin shows the header
 * progress bar, and handle casts the result into onResult, which hides the bar, dismisses the
 * holder's progress dialog, and then either refreshes the orders or shows why the refund failed.
 * Holder and activity are reached as parent.parent.holder, going back through the confirm listener
 * and the click listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

class RefundOrderCallback implements AsyncActionTask.ActionCallback {

    final RefundConfirmDialogListener parent;

    RefundOrderCallback(RefundConfirmDialogListener refundConfirmDialogListener) {
        parent = refundConfirmDialogListener;
    }

    /**
     * A refund succeeds only with no exception, a non-null message and code 0. Otherwise the shown
     * text is action_fail, then the exception message, then the server message, and each part
     * becomes empty when its source is null.
     */
    public void onResult(Exception e, ActionMessage actionMessage, int ignored) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.parent.holder.progressDialog != null) {
            parent.parent.holder.progressDialog.dismiss();
        }
        if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
            ++parent.parent.holder.activity.changedOrderCount;
            parent.parent.holder.activity.refreshOrders();
            parent.parent.holder.activity.showMessage(R.string.order_refund_success_from_shop);
        } else {
            String str = parent.parent.holder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "") + (actionMessage == null ? "" : actionMessage.getMessage());
            parent.parent.holder.activity.showMessageText(str);
        }
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The result must be an ActionMessage or null for this cast to hold. The count is passed
        // but never read.
        onResult(e, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }
}
