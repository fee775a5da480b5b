/*
 * Handles the confirm button on a placed-order row. It finds the row's order through the holder
 * and, if there is one, asks the user in a ConfirmDialog before sending anything. Only the
 * dialog's confirm listener, ConfirmOrderDialogListener, starts the request, so dismissing the
 * dialog sends nothing.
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
class ConfirmOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedItemHolder holder;

    ConfirmOrderClickListener(OrderPlacedListActivity.OrderPlacedItemHolder orderPlacedItemHolder) {
        holder = orderPlacedItemHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When no order belongs to this view, no dialog is shown, but the tracing exit at the end
        // still runs, so enter and exit stay paired.
        OrderOrderMeta meta = holder.getOrderMeta(v);
        if (meta != null) {
            String orderId = meta.getOrderId();
            ViewClickHelper.onClicked(v);
            // The order id read above goes into the new listener, and the request later uses that
            // stored id. The last argument, null, is passed as is.
            ConfirmDialog.show(holder.activity.getActivity(), holder.inflater, holder.activity.getString(R.string.order_to_do_comfirm_customer), "",
                    holder.activity.getString(R.string.order_confirm_order_close), new ConfirmOrderDialogListener(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
