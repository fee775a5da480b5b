/*
 * Handles clicks on the create tab in the product list's sort bar. It highlights that tab, shows
 * only its arrow and requests a new product load whose order is toggled on each click. It then
 * records the chosen tab and order in the activity and clears the order flags of the sell and
 * stock tabs. The activity's flag, sortTag and sortOrder fields are shared state between this
 * listener and the other sort controls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagTabClickListener implements View.OnClickListener {
    /**
     * The activity's sort fields are read and written directly through this reference.
     */
    final ShopProductListActivity activity;
    /**
     * Only the arrow of the create tab is shown and updated. The other two arrows are just hidden.
     */
    final ImageView createArrow;
    final ImageView sellArrow;
    final ImageView stockArrow;

    TagTabClickListener(ShopProductListActivity shopProductListActivity, ImageView createArrow, ImageView sellArrow, ImageView stockArrow) {
        this.activity = shopProductListActivity;
        this.createArrow = createArrow;
        this.sellArrow = sellArrow;
        this.stockArrow = stockArrow;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((TextView) this.activity.findViewById(R.id.text_tag_create)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_c0));
        ((TextView) this.activity.findViewById(R.id.text_tag_sell)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_a));
        ((TextView) this.activity.findViewById(R.id.text_tag_stock)).setTextColor(this.activity.getActivity().getResources().getColor(R.color.iOS7_a));
        // Exactly one of the three arrows is visible after a click.
        this.createArrow.setVisibility(View.VISIBLE);
        this.sellArrow.setVisibility(View.GONE);
        this.stockArrow.setVisibility(View.GONE);
        // The flag picks the order and is then flipped. If the last request used "0", this one
        // uses "1", and the next one "0" again.
        if (this.activity.createOrderFlag) {
            new ProductActionRequest(((ZhiyueApplication) this.activity.getApplication()).getAppModel()).loadProducts(this.activity.itemId, true, true, true, "1", "1", "-1", "-1", this.activity.new ProductListCallback());
            this.activity.sortOrder = "1";
            // If sortTag is already "1", the create tab was the active tab, so its arrow follows
            // the flag. Coming from another tab, it resets to the down icon.
            if (StringUtils.equals(this.activity.sortTag, "1")) {
                // Called before the flag flips, so the arrow receives the same flag value that
                // chose this request.
                this.activity.setSortArrow(this.createArrow, this.activity.createOrderFlag);
            } else {
                this.createArrow.setImageResource(R.drawable.ico_down_product);
            }
            // Flipping after the request means the next click sends "0".
            this.activity.createOrderFlag = false;
        } else {
            new ProductActionRequest(((ZhiyueApplication) this.activity.getApplication()).getAppModel()).loadProducts(this.activity.itemId, true, true, true, "1", "0", "-1", "-1", this.activity.new ProductListCallback());
            this.activity.sortOrder = "0";
            if (StringUtils.equals(this.activity.sortTag, "1")) {
                // Here the flag is still false, the value that picked order "0".
                this.activity.setSortArrow(this.createArrow, this.activity.createOrderFlag);
            } else {
                this.createArrow.setImageResource(R.drawable.ico_down_product);
            }
            this.activity.createOrderFlag = true;
        }
        // This is set after the check above, so that check still sees the tab that was active
        // before this click.
        this.activity.sortTag = "1";
        // Clearing these flags means the first click on the sell or stock tab starts from its
        // false branch.
        this.activity.sellOrderFlag = false;
        this.activity.stockOrderFlag = false;
        NBSEventTraceEngine.onClickEventExit();
    }
}
