/*
 * Opens the payment screen for a result. start puts the order id, share-discount flag, product
 * ids, detail flag and pay info into the intent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

/** The payment screen of an order (payment itself is not rebuilt here). */
public class OrderPayActivity extends Activity {

    /**
     * requestCode only sets the result code and is not stored as an extra.
     */
    public static void start(Activity activity, String orderId, int isShareDiscount, int requestCode,
            String productIds, boolean fromDetail, String payInfo) {
        activity.startActivityForResult(new Intent(activity, OrderPayActivity.class).putExtra("orderId", orderId)
                .putExtra("isShareDiscount", isShareDiscount).putExtra("productIds", productIds)
                .putExtra("fromDetail", fromDetail).putExtra("payInfo", payInfo), requestCode);
    }
}
