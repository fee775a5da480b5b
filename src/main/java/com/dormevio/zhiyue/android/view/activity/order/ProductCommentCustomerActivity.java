/*
 * Opens the customer's review screen for one ordered product and waits for its result: the
 * product, the earlier review and the order id go in as extras, and the result comes back under
 * the caller's request code.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;

/** The customer's review of one ordered product, with the earlier review if any. */
public class ProductCommentCustomerActivity extends Activity {

    public static void start(Activity activity, OrderProductCountMeta product, ProductReviewMeta review,
            String orderId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProductCommentCustomerActivity.class)
                .putExtra("product", product).putExtra("review", review).putExtra("orderId", orderId), requestCode);
    }
}
