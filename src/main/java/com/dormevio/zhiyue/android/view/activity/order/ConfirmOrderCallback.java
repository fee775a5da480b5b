/*
 * Finishes the complete-order request that ConfirmOrderDialogListener starts. onBegin shows the
 * header progress bar, and handle passes the result to onResult, which hides the bar, closes the
 * row holder's progress dialog and then either refreshes the order list or shows an error. The
 * activity and holder are reached through parent.parent.holder, following the chain from click
 * listener to dialog listener to this callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

class ConfirmOrderCallback implements AsyncActionTask.ActionCallback {

    final ConfirmOrderDialogListener parent;

    ConfirmOrderCallback(ConfirmOrderDialogListener confirmOrderDialogListener) {
        parent = confirmOrderDialogListener;
    }

    /**
     * Success needs three things: no exception, a message, and code 0. A message with code 2, for
     * example, takes the else branch. The failure text is action_fail, then the exception message,
     * then the server message, and each part is left out when its source is null.
     */
    public void onResult(Exception e, ActionMessage actionMessage, int ignored) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.parent.holder.progressDialog != null) {
            parent.parent.holder.progressDialog.dismiss();
        }
        if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
            ++parent.parent.holder.activity.changedOrderCount;
            parent.parent.holder.activity.refreshOrders();
            parent.parent.holder.activity.showMessage(R.string.order_done_text);
        } else {
            String str = parent.parent.holder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "") + (actionMessage == null ? "" : actionMessage.getMessage());
            parent.parent.holder.activity.showMessageText(str);
        }
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The cast means the task must deliver an ActionMessage or null. The count is passed on,
        // but onResult does not read it.
        onResult(e, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }
}
