/*
 * Opens the payment screen for a placed-order row. It builds one product id string from the
 * order's products and passes it to OrderPayActivity together with the order id, the
 * share-discount flag and the pay info. Nothing is sent to the server here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ViewClickHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class PayOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedItemHolder holder;

    PayOrderClickListener(OrderPlacedListActivity.OrderPlacedItemHolder orderPlacedItemHolder) {
        holder = orderPlacedItemHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta meta = holder.getOrderMeta(v);
        if (meta != null) {
            final List<OrderProductCountMeta> products = meta.getProducts();
            // product ids, each prefixed with ';'
            String productIds = "";
            // The null check sits in the loop condition, so a null or empty product list leaves
            // the string empty. Products with ids 12 and 40 give ";12;40".
            for (int i = 0; products != null && i < products.size(); i++) {
                productIds = productIds + ";" + products.get(i).getId();
            }
            ViewClickHelper.onClicked(v);
            String orderId = meta.getOrderId();
            // Float.valueOf throws NumberFormatException on a non-numeric string and
            // NullPointerException on null, which would end the click before the pay screen opens.
            float amount = Float.valueOf(meta.getAmount()).floatValue();
            float turnover = Float.valueOf(meta.getTurnover()).floatValue();
            float discount = Float.valueOf(meta.getDiscount()).floatValue();
            // The values 1 and false are passed as is.
            OrderPayActivity.start(holder.activity.getActivity(), orderId, meta.getIsShareDiscount(), 1, productIds, false,
                    meta.getPayInfo());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
