/*
 * Handles the shop comment button on a placed-order row. It looks up the row's order through the
 * holder and opens ProductCommentShopActivity with the order id, the order's product list and the
 * value 6, passed as is. No request is sent and no dialog is shown.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewClickHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopCommentClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedItemHolder holder;

    ShopCommentClickListener(OrderPlacedListActivity.OrderPlacedItemHolder orderPlacedItemHolder) {
        holder = orderPlacedItemHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta meta = holder.getOrderMeta(v);
        // Without an order for this view, no screen opens, but the tracing exit below still runs.
        if (meta != null) {
            String orderId = meta.getOrderId();
            ViewClickHelper.onClicked(v);
            ProductCommentShopActivity.start(holder.activity.getActivity(), orderId, meta.getProducts(), 6);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
