package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

/** Recommends a product of the shop; opened from the shop's product list. */
public class ProductRecommendActivity extends Activity {

    public static void start(Activity activity, String productId) {
        Intent intent = new Intent(activity, ProductRecommendActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }
}
