/*
 * Updates the placed-orders screen around an order action. onBegin shows that screen's header
 * progress. handle re-enables the tapped button and hides the progress, then either reloads the
 * list or shows the failure text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

/**
 * Handles the result of processing an order: the button OrderActionClickListener disabled is
 * enabled again, then the result is handled like the other order callbacks.
 */
class OrderActionCallback implements AsyncActionTask.ActionCallback {

    final OrderActionClickListener parent;
    final View button;

    OrderActionCallback(OrderActionClickListener orderActionClickListener, View button) {
        parent = orderActionClickListener;
        this.button = button;
    }

    @Override
    public void onBegin() {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The button is re-enabled first, on success and failure alike, so it can be tapped again.
        button.setEnabled(true);
        ActionMessage actionMessage = (ActionMessage) result;
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Success needs all three: no exception, a message, and code 0. Any other code counts as a
        // failure.
        if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
            ++parent.holder.activity.changedOrderCount;
            parent.holder.activity.refreshOrders();
            parent.holder.activity.showMessage(R.string.order_process_success);
        } else {
            // Missing parts add nothing. With no exception and a message "x", the toast reads the
            // action_fail text followed by "x".
            parent.holder.activity.showMessageText(parent.holder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "") + (actionMessage == null ? "" : actionMessage.getMessage()));
        }
    }
}
