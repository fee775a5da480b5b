/*
 * Handles the per-row button that calls setProductTop with the flag set to true for the activity's
 * current product, under the activity's itemId. TopToggleCallback receives the clicked view so it
 * can relabel the button when the request succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopToggleClickListener implements View.OnClickListener {
    /**
     * The activity's itemId and currentProduct are reached through this holder.
     */
    final ShopProductListActivity.ProductViewHolder holder;

    TopToggleClickListener(ShopProductListActivity.ProductViewHolder productViewHolder) {
        this.holder = productViewHolder;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The same call as in TopClickListener except for the true flag. The product id is read
        // from activity.currentProduct at click time.
        new ProductActionRequest(((ZhiyueApplication) this.holder.activity.getApplicationContext()).getAppModel()).setProductTop(this.holder.activity.itemId, this.holder.activity.currentProduct.getId(), true, new TopToggleCallback(this, view));
        NBSEventTraceEngine.onClickEventExit();
    }
}
