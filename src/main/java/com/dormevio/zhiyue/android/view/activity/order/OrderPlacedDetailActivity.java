/*
 * Opens the detail of one placed order, found by its id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

/** The detail of a placed order. */
public class OrderPlacedDetailActivity extends Activity {

    public static void start(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId));
    }

    /**
     * Adds a from code. The one-argument start puts no "from" extra at all.
     */
    public static void start(Activity activity, String orderId, int from) {
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId)
                .putExtra("from", from));
    }
}
