/*
 * Click handler for a product row's option arrow. It compares the row's product with the
 * activity's expandedProduct and starts one of the two animations it was given on the arrow view.
 * This listener changes no state itself.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class OptionArrowClickListener implements View.OnClickListener {
        final ShopProductListActivity.ProductViewHolder itemHolder;
        final OrderProductMeta product;
        /**
         * showAnim and hideAnim are supplied by the caller. Which one plays depends only on
         * whether this product is the expanded one at the moment of the click.
         */
        final Animation showAnim;
        final Animation hideAnim;

        OptionArrowClickListener(ShopProductListActivity.ProductViewHolder itemHolder, OrderProductMeta product, Animation showAnim, Animation hideAnim) {
            this.itemHolder = itemHolder;
            this.product = product;
            this.showAnim = showAnim;
            this.hideAnim = hideAnim;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // This check uses reference identity (==), so the product must be the same object
            // stored in expandedProduct, not just an equal one.
            if (itemHolder.activity.expandedProduct == product) {
                itemHolder.optionArrow.startAnimation(showAnim);
            } else {
                itemHolder.optionArrow.startAnimation(hideAnim);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
