/*
 * Animation listener for the option arrow of one product row in ShopProductListActivity. When the
 * arrow animation ends, it toggles which product is expanded in the activity's shared
 * expandedProduct field, sets the arrow image to match, and refreshes the product adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class OptionAnimationListener implements Animation.AnimationListener {
        final ShopProductListActivity.ProductViewHolder itemHolder;
        final OrderProductMeta product;

        OptionAnimationListener(ShopProductListActivity.ProductViewHolder itemHolder, OrderProductMeta product) {
            this.itemHolder = itemHolder;
            this.product = product;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 切换展开的商品并更新箭头方向
            if (itemHolder.activity.expandedProduct == product) {
                // At most one product is expanded at a time. Tapping the expanded product clears
                // the field, which collapses it.
                itemHolder.activity.expandedProduct = null;
                itemHolder.optionArrow.setImageResource(R.drawable.product_item_option_down);
            } else {
                // Assigning this product replaces any product that was expanded before, so that
                // row collapses in the same step.
                itemHolder.activity.expandedProduct = product;
                itemHolder.optionArrow.setImageResource(R.drawable.product_item_option_up);
            }
            // expandedProduct is shared across every row, so the adapter is told to redraw after
            // the field changes, not just this row.
            itemHolder.activity.productAdapter.notifyDataSetChanged();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
