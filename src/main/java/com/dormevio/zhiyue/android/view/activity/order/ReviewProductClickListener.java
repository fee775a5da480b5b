/*
 * Handles the product review button on a placed-order row. An order with exactly one product has
 * its reviews loaded asynchronously through a new ProductActionRequest from the application's app
 * model, and ReviewProductCallback then opens the single-product review screen. Every other
 * product count opens OrderProductCommentListActivity with the whole product list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewClickHelper;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReviewProductClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedItemHolder holder;

    ReviewProductClickListener(OrderPlacedListActivity.OrderPlacedItemHolder orderPlacedItemHolder) {
        holder = orderPlacedItemHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When the view has no order, only the tracing exit below runs.
        OrderOrderMeta meta = holder.getOrderMeta(v);
        if (meta != null) {
            String orderId = meta.getOrderId();
            ViewClickHelper.onClicked(v);
            // An empty product list also lands in the else branch, because the test is for exactly
            // one product.
            if (meta.getProducts().size() == 1) {
                // The arguments true, null and false are passed as is. The order and its id go to
                // the callback for use once loading ends.
                new ProductActionRequest(((ZhiyueApplication) holder.activity.getApplication()).getAppModel()).loadReviews(orderId, true,
                        null, false, new ReviewProductCallback(this, meta, orderId));
            } else {
                // The value 4 is passed as is.
                OrderProductCommentListActivity.start(holder.activity.getActivity(), meta.getProducts(), meta.getOrderId(), 4);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
