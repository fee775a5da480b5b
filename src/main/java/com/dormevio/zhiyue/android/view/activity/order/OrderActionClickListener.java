/*
 * Sends the process request for a placed-order row at once, with no confirm dialog. It looks up
 * the row's order, disables the tapped button and calls orderActions.processOrder with the order
 * id, two empty strings and an OrderActionCallback that holds the button view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderActionClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderPlacedItemHolder holder;

    OrderActionClickListener(OrderPlacedListActivity.OrderPlacedItemHolder orderPlacedItemHolder) {
        holder = orderPlacedItemHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta meta = holder.getOrderMeta(v);
        // The early return must call the tracing exit itself, just as the normal path does at the
        // end.
        if (meta == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String orderNo = meta.getOrderId();
        // the button stays disabled until the request callback handles it
        v.setEnabled(false);
        // Handing the view to OrderActionCallback lets it reach the same button that was disabled
        // above.
        holder.activity.orderActions.processOrder(orderNo, "", "", new OrderActionCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
