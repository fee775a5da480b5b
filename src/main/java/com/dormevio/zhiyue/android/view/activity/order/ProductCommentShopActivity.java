/*
 * Opens the shop's review screen for an order and waits for its result under the caller's request
 * code; the products are copied into a new ArrayList so the caller's List can go in as one
 * serializable extra.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;

import java.util.ArrayList;
import java.util.List;

/** The shop's side of an order's reviews. */
public class ProductCommentShopActivity extends Activity {

    public static void start(Activity activity, String orderId, List<OrderProductCountMeta> products, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProductCommentShopActivity.class)
                .putExtra("orderId", orderId).putExtra("products", new ArrayList<>(products)), requestCode);
    }
}
