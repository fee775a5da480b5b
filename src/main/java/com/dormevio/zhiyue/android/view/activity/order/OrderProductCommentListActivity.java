/*
 * Opens the review list for an order's products, for a result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;

import java.util.ArrayList;
import java.util.List;

/** The products of an order to review, one picked at a time. */
public class OrderProductCommentListActivity extends Activity {

    /**
     * The list is copied into an ArrayList so the Serializable putExtra overload applies. Each
     * product must itself be serializable for the intent to carry it.
     */
    public static void start(Activity activity, List<OrderProductCountMeta> products, String orderId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderProductCommentListActivity.class)
                .putExtra("products", new ArrayList<>(products)).putExtra("orderId", orderId), requestCode);
    }
}
