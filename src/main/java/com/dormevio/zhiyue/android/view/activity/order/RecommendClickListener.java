/*
 * Opens ProductRecommendActivity for the activity's current product.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendClickListener implements View.OnClickListener {
    /**
     * The activity and its currentProduct are reached through this holder.
     */
    final ShopProductListActivity.ProductViewHolder holder;

    RecommendClickListener(ShopProductListActivity.ProductViewHolder productViewHolder) {
        this.holder = productViewHolder;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Passes the current product's id, read from the activity at click time.
        ProductRecommendActivity.start(this.holder.activity.getActivity(), this.holder.activity.currentProduct.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
