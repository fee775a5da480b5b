/*
 * Runs when the user confirms the refund dialog. It shows the holder's progress dialog, then calls
 * orderActions.refundOrder for the stored order id, with a RefundOrderCallback that reports the
 * result. It keeps its click listener as parent so that the callback can walk back to the holder.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundConfirmDialogListener implements ConfirmDialog.OnConfirmListener {

    final RefundOrderClickListener parent;
    final String orderId;

    RefundConfirmDialogListener(RefundOrderClickListener refundOrderClickListener, String orderId) {
        parent = refundOrderClickListener;
        this.orderId = orderId;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // RefundOrderCallback dismisses this progress dialog once the refund request returns.
        parent.holder.showProgress(R.string.order_dealing_refund_text);
        parent.holder.activity.orderActions.refundOrder(orderId, new RefundOrderCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
