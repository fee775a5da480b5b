/*
 * Handles the refund button on a placed-order row. It looks up the row's order through the holder
 * and, when one exists, shows a ConfirmDialog. Only the dialog's confirm listener,
 * RefundConfirmDialogListener, issues the refund, so dismissing the dialog sends nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewClickHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedItemHolder holder;

    RefundOrderClickListener(OrderPlacedListActivity.OrderPlacedItemHolder orderPlacedItemHolder) {
        holder = orderPlacedItemHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no order for the view, no dialog appears, but the tracing exit below still runs,
        // keeping it paired with the enter call.
        OrderOrderMeta meta = holder.getOrderMeta(v);
        if (meta != null) {
            String orderId = meta.getOrderId();
            ViewClickHelper.onClicked(v);
            // The order id is stored in the new confirm listener and used when the user confirms.
            // The last argument, null, is passed as is.
            ConfirmDialog.show(holder.activity.getActivity(), holder.inflater, holder.activity.getString(R.string.order_dialog_refund_text),
                    "", holder.activity.getString(R.string.order_refund_to_customer),
                    new RefundConfirmDialogListener(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
