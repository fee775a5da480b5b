/*
 * Handles the per-row button that sends the activity's current product to changeShelfState with
 * the flag set to false. No editable check is made here. UndercarriageCallback receives the
 * clicked view so it can relabel the putaway button when the request succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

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
class UndercarriageClickListener implements View.OnClickListener {
    /**
     * The activity's currentProduct and views are reached through this holder.
     */
    final ShopProductListActivity.ProductViewHolder holder;

    UndercarriageClickListener(ShopProductListActivity.ProductViewHolder productViewHolder) {
        this.holder = productViewHolder;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Map<String, String> productItems = new HashMap<>();
        // A single entry maps the current product's id to its item id, read from the activity at
        // click time.
        productItems.put(this.holder.activity.currentProduct.getId(), this.holder.activity.currentProduct.getItemId());
        new ProductActionRequest(((ZhiyueApplication) this.holder.activity.getApplicationContext()).getAppModel()).changeShelfState(productItems, false, new UndercarriageCallback(this, view));
        ((TextView) view.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_putaway);
        // The label is set as soon as the request is issued, before any result arrives. A
        // successful callback later replaces it with btn_product_undercarriage.
        NBSEventTraceEngine.onClickEventExit();
    }
}
