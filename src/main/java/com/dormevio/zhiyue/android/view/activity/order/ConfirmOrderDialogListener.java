/*
 * Runs when the user confirms completing an order. It shows the holder's progress dialog and asks
 * orderActions to complete the stored order id, with a ConfirmOrderCallback to report the outcome.
 * It keeps its click listener as parent so that the callback can reach the holder.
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
class ConfirmOrderDialogListener implements ConfirmDialog.OnConfirmListener {

    final ConfirmOrderClickListener parent;
    final String orderId;

    ConfirmOrderDialogListener(ConfirmOrderClickListener confirmOrderClickListener, String orderId) {
        parent = confirmOrderClickListener;
        this.orderId = orderId;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // ConfirmOrderCallback dismisses this dialog, through the holder's progressDialog field,
        // once the result arrives.
        parent.holder.showProgress(R.string.order_doing_deal_text);
        parent.holder.activity.orderActions.completeOrder(orderId, new ConfirmOrderCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
