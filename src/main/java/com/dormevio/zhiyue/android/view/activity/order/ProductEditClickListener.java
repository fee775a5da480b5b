/*
 * Click handler for the edit action on an expanded product row. If the activity's expandedProduct
 * is not editable, it shows a notice and stops. Otherwise it opens OrderProductDetailEditActivity,
 * pre-filled with that product's fields and with the shop fields kept on ShopProductListActivity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class ProductEditClickListener implements View.OnClickListener {
        final ShopProductListActivity.ProductViewHolder itemHolder;
        final OrderProductMeta product;

        ProductEditClickListener(ShopProductListActivity.ProductViewHolder itemHolder, OrderProductMeta product) {
            this.itemHolder = itemHolder;
            this.product = product;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // This check reads expandedProduct, not the product field, so an expanded product must
            // exist when this runs.
            if (!itemHolder.activity.expandedProduct.isProductEditable()) {
                itemHolder.activity.showNotice(R.string.product_can_not_eidt);
                // The early return skips the exit call at the end of the method. The exit is
                // therefore made here to keep the tracing enter and exit calls paired.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // Most product values come from expandedProduct. Stock is turned into text by
            // concatenation, for example 5 becomes "5". Two booleans are derived from the type:
            // the first is true for type 2 and the second for type 1. The editable flag near the
            // end comes from this listener's own product field instead. The trailing false and 2
            // are fixed arguments.
            OrderProductDetailEditActivity.start(
                    itemHolder.activity.getActivity(),
                    itemHolder.activity.expandedProduct.getId(), itemHolder.activity.itemId,
                    itemHolder.activity.shopName, itemHolder.activity.shopAddress,
                    itemHolder.activity.shopPhone, itemHolder.activity.shopImage,
                    itemHolder.activity.shopId,
                    itemHolder.activity.shopType,
                    itemHolder.activity.expandedProduct.getImages(),
                    itemHolder.activity.expandedProduct.getName(),
                    itemHolder.activity.expandedProduct.getDesc(),
                    itemHolder.activity.expandedProduct.getPrice(),
                    itemHolder.activity.expandedProduct.getRegularPrice(),
                    itemHolder.activity.expandedProduct.getStock() + "",
                    itemHolder.activity.expandedProduct.isProductPin(),
                    itemHolder.activity.expandedProduct.getType() == 2,
                    itemHolder.activity.expandedProduct.getType() == 1,
                    itemHolder.activity.expandedProduct.getGroupPrice(),
                    itemHolder.activity.expandedProduct.getGroupMinAmount(),
                    itemHolder.activity.expandedProduct.getGroupMaxAmount(),
                    itemHolder.activity.expandedProduct.getGroupLimit(),
                    itemHolder.activity.expandedProduct.getGroupStartTime(),
                    itemHolder.activity.expandedProduct.getGroupCloseTime(),
                    itemHolder.activity.expandedProduct.getGroupNotice(),
                    itemHolder.activity.expandedProduct.getDeliveryTime(),
                    itemHolder.activity.expandedProduct.getDeliveryArea(),
                    itemHolder.activity.expandedProduct.getGroupStatus(),
                    product.isProductEditable(), false, 2);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
