/*
 * Finishes the deny-refund request started by DenyRefundConfirmListener. onBegin shows the header
 * progress bar; handle casts the result and calls onResult, which hides the bar, dismisses the
 * holder's progress dialog and then refreshes the list or reports the failure. Holder and activity
 * are reached through parent.parent.holder, going back through the confirm listener and the click
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

class DenyRefundCallback implements AsyncActionTask.ActionCallback {

    final DenyRefundConfirmListener parent;

    DenyRefundCallback(DenyRefundConfirmListener denyRefundConfirmListener) {
        parent = denyRefundConfirmListener;
    }

    /**
     * The request counts as done only when there is no exception, the message is present, and its
     * code is 0. Any other outcome shows action_fail followed by the exception text and then the
     * server text, with an empty string for each missing source.
     */
    public void onResult(Exception e, ActionMessage actionMessage, int ignored) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.parent.holder.progressDialog != null) {
            parent.parent.holder.progressDialog.dismiss();
        }
        if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
            ++parent.parent.holder.activity.changedOrderCount;
            parent.parent.holder.activity.refreshOrders();
            parent.parent.holder.activity.showMessage(R.string.order_deny_refund_success);
        } else {
            String s = parent.parent.holder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "") + (actionMessage == null ? "" : actionMessage.getMessage());
            parent.parent.holder.activity.showMessageText(s);
        }
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The task must hand over an ActionMessage or null for this cast to hold. The count
        // argument is not read by onResult.
        onResult(e, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }
}
