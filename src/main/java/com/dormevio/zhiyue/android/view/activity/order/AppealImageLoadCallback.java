/*
 * Bitmap-load callback bound to an OrderCustomerAppealActivity. It stores that activity when
 * built, and its onBitmapLoaded body is empty, so a finished load changes nothing on screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.loader.BitmapLoader;

class AppealImageLoadCallback extends BitmapLoader.BitmapLoadCallback {
        final OrderCustomerAppealActivity activity;

        AppealImageLoadCallback(OrderCustomerAppealActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBitmapLoaded(BitmapLoader bitmapLoader, Bitmap bitmap) {

        }
    }
