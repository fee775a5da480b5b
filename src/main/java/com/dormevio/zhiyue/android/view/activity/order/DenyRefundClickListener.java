/*
 * Handles the deny-refund button on a placed-order row. It looks up the row's order through the
 * holder and, when found, opens a ConfirmDialog. Only its confirm listener,
 * DenyRefundConfirmListener, sends the request, so closing the dialog sends nothing.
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
class DenyRefundClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedItemHolder holder;

    DenyRefundClickListener(OrderPlacedListActivity.OrderPlacedItemHolder orderPlacedItemHolder) {
        holder = orderPlacedItemHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A view with no order shows nothing, but the tracing exit below still runs on that path.
        OrderOrderMeta meta = holder.getOrderMeta(v);
        if (meta != null) {
            String orderId = meta.getOrderId();
            ViewClickHelper.onClicked(v);
            // The order id is stored in the confirm listener here and used when the user confirms.
            // The last argument, null, is passed as is.
            ConfirmDialog.show(holder.activity.getActivity(), holder.inflater, holder.activity.getString(R.string.order_deny_refund_text), "",
                    holder.activity.getString(R.string.btn_ok), new DenyRefundConfirmListener(this, orderId),
                    null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
