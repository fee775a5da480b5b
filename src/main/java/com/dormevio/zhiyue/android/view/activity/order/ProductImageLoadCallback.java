/*
 * Bitmap-load callback for one product row in ShopProductListActivity. When its image finishes
 * loading, it hides that row's progress bar.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.loader.BitmapLoader;

class ProductImageLoadCallback extends BitmapLoader.BitmapLoadCallback {
        final ShopProductListActivity.ProductViewHolder itemHolder;

        ProductImageLoadCallback(ShopProductListActivity.ProductViewHolder itemHolder) {
            this.itemHolder = itemHolder;
        }

        @Override
        public void onBitmapLoaded(BitmapLoader bitmapLoader, Bitmap bitmap) {
            // The view is looked up inside this row's own item view, so only this row's spinner is
            // hidden. The loaded bitmap itself is not used here.
            itemHolder.view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
    }
