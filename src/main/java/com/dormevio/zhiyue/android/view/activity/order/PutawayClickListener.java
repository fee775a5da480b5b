/*
 * Handles the per-row button that sends the activity's current product to changeShelfState with
 * the flag set to true. Products that are not editable are refused with a notice before any
 * request is built. The clicked view is passed to PutawayCallback so it can relabel the button
 * inside that view when the request succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class PutawayClickListener implements View.OnClickListener {
    /**
     * The activity's currentProduct and views are reached through this holder's activity.
     */
    final ShopProductListActivity.ProductViewHolder holder;

    PutawayClickListener(ShopProductListActivity.ProductViewHolder productViewHolder) {
        this.holder = productViewHolder;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The product is read from activity.currentProduct at click time, not from this holder, so
        // it is whatever the activity holds at that moment.
        if (!this.holder.activity.currentProduct.isProductEditable()) {
            this.holder.activity.showNotice(R.string.product_can_not_pin);
            // Exit is called on this early return as well, so every enter call is paired with an
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Map<String, String> productItems = new HashMap<>();
        // The map holds exactly one entry, the product's id mapped to its item id, in the same
        // shape the batch listeners use.
        productItems.put(this.holder.activity.currentProduct.getId(), this.holder.activity.currentProduct.getItemId());
        new ProductActionRequest(((ZhiyueApplication) this.holder.activity.getApplicationContext()).getAppModel()).changeShelfState(productItems, true, new PutawayCallback(this, view));
        NBSEventTraceEngine.onClickEventExit();
    }
}
