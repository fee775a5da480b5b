/*
 * Click handler for the apply action on an expanded product row. It opens
 * ShopProductApplyClipActivity for the activity's currently expanded product and shop.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class ProductApplyClickListener implements View.OnClickListener {
        final ShopProductListActivity.ProductViewHolder itemHolder;

        ProductApplyClickListener(ShopProductListActivity.ProductViewHolder itemHolder) {
            this.itemHolder = itemHolder;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // expandedProduct must be non-null when this runs, because its id and type are read
            // directly. The last argument is true only when the product type is 2. The 3 is a
            // fixed argument.
            ShopProductApplyClipActivity
                    .start(itemHolder.activity.getActivity(),
                            itemHolder.activity.expandedProduct.getId(),
                            itemHolder.activity.shopId, 3,
                            itemHolder.activity.expandedProduct.getType() == 2);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
