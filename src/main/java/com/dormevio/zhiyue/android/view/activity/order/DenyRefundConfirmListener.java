/*
 * Runs on confirming the deny-refund dialog. It opens the holder's progress dialog and calls
 * orderActions.denyRefund for the stored order id, with a DenyRefundCallback that handles the
 * result. It keeps its click listener as parent so that the callback can reach the holder.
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
class DenyRefundConfirmListener implements ConfirmDialog.OnConfirmListener {

    final DenyRefundClickListener parent;
    final String orderId;

    DenyRefundConfirmListener(DenyRefundClickListener denyRefundClickListener, String orderId) {
        parent = denyRefundClickListener;
        this.orderId = orderId;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The progress dialog opened here is the one DenyRefundCallback dismisses when the request
        // ends.
        parent.holder.showProgress(R.string.order_dealing_refund_text);
        parent.holder.activity.orderActions.denyRefund(orderId, new DenyRefundCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
