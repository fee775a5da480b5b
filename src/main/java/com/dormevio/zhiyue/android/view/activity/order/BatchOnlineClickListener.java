/*
 * Handles the batch button that sends every ticked product in ShopProductListActivity to a single
 * changeShelfState request with the flag set to false. Ticked positions come from the static
 * selectedStates map, and each one is turned into an id to item-id pair taken from
 * activity.productList. BatchOnlineCallback then reports the result to the same activity. Unlike
 * the offline batch, this path does not check whether products are editable.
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
class BatchOnlineClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    BatchOnlineClickListener(ShopProductListActivity shopProductListActivity) {
        this.activity = shopProductListActivity;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        List<Integer> positions = new ArrayList<>();
        // Only entries whose value is true are collected, so positions that have been unticked are
        // skipped.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedStates.entrySet()) {
            if (entry.getValue()) {
                positions.add(entry.getKey());
            }
        }
        // With nothing ticked, the less_choose_one notice is shown and no request is made.
        if (positions.size() > 0) {
            Map<String, String> productItems = new HashMap<>();
            for (Integer position : positions) {
                // Each key is a list position. If two products share an id, the later one's item
                // id replaces the earlier one.
                productItems.put(this.activity.productList.get(position).getId(), this.activity.productList.get(position).getItemId());
            }
            new ProductActionRequest(((ZhiyueApplication) this.activity.getApplicationContext()).getAppModel()).changeShelfState(productItems, false, new BatchOnlineCallback(this));
        } else {
            this.activity.showNotice(R.string.less_choose_one);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
