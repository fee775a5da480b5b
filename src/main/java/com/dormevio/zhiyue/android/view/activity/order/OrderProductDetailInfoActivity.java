/*
 * Opens the product detail screen for one item, carrying the item id and the preview and fromShop
 * flags as Intent extras for that screen to read.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

/** The detail of a shop product. */
public class OrderProductDetailInfoActivity extends Activity {

    public static void start(Activity activity, String itemId, boolean preview, boolean fromShop) {
        activity.startActivity(new Intent(activity, OrderProductDetailInfoActivity.class).putExtra("itemId", itemId)
                .putExtra("preview", preview).putExtra("fromShop", fromShop));
    }
}
