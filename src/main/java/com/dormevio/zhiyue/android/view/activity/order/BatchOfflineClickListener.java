/*
 * Handles the batch button that sends every ticked product in ShopProductListActivity to a single
 * changeShelfState request with the flag set to true. It collects the positions marked true in the
 * static selectedStates map and maps each product's id to its item id. It then hands the request a
 * BatchOfflineCallback that reports back to the same activity. Nothing is sent when no position is
 * ticked or when any ticked product is not editable.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class BatchOfflineClickListener implements View.OnClickListener {
    /**
     * BatchOfflineCallback also reads this field, through its clickListener field.
     */
    final ShopProductListActivity activity;

    BatchOfflineClickListener(ShopProductListActivity shopProductListActivity) {
        this.activity = shopProductListActivity;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        List<Integer> positions = new ArrayList<>();
        // Entries set to false can stay in the map, so only true values count. The order comes
        // from the HashMap, not from the list.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedStates.entrySet()) {
            if (entry.getValue()) {
                positions.add(entry.getKey());
            }
        }
        if (positions.size() > 0) {
            Map<String, String> productItems = new HashMap<>();
            for (Integer position : positions) {
                // Keys are positions in activity.productList, so the selection map must match the
                // list currently shown.
                String id = this.activity.productList.get(position).getId();
                String itemId = this.activity.productList.get(position).getItemId();
                // One product that is not editable cancels the whole batch. With positions 0 and 2
                // ticked and product 2 locked, nothing is sent, not even product 0.
                if (!this.activity.productList.get(position).isProductEditable()) {
                    this.activity.showNotice(R.string.product_can_not_pin);
                    // Exit is called on this early return as well, so every enter call is paired
                    // with an exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Products that share an id collapse into one entry, which holds the last item id
                // put.
                productItems.put(id, itemId);
            }
            new ProductActionRequest(((ZhiyueApplication) this.activity.getApplicationContext()).getAppModel()).changeShelfState(productItems, true, new BatchOfflineCallback(this));
        } else {
            this.activity.showNotice(R.string.less_choose_one);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
