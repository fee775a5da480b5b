/*
 * Toggles the tick of a single row in its holder's selectionStates map and asks the holder to
 * redraw the selection against the given list. The position and list are fixed when the listener
 * is built.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ItemSelectClickListener implements View.OnClickListener {
    /**
     * Raw list passed unchanged to updateSelection on every click.
     */
    final List commodities;
    final ShopProductListActivity.ProductViewHolder holder;
    /**
     * Key into selectionStates for this row, captured at bind time.
     */
    final int position;

    ItemSelectClickListener(ShopProductListActivity.ProductViewHolder productViewHolder, int position, List list) {
        this.holder = productViewHolder;
        this.position = position;
        this.commodities = list;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The position must already have an entry. A missing key returns null, and unboxing it
        // throws a NullPointerException.
        if (this.holder.selectionStates.get(this.position).booleanValue()) {
            this.holder.selectionStates.put(this.position, false);
            // Both branches make the same updateSelection call and differ only in the stored
            // value. A tick of true becomes false, and false becomes true.
            this.holder.updateSelection(this.holder.selectionStates, this.commodities);
        } else {
            this.holder.selectionStates.put(this.position, true);
            this.holder.updateSelection(this.holder.selectionStates, this.commodities);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
