package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/** The product edit screen. */
public class OrderProductDetailEditActivity extends Activity {

    public static void start(Activity activity, String productId, String itemId, String title, float price,
            String description, ArrayList<String> images, String stock, String extra, boolean isNew,
            int requestCode) {
        Intent intent = new Intent(activity, OrderProductDetailEditActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("title", title);
        intent.putExtra("price", price);
        intent.putExtra("description", description);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("stock", stock);
        intent.putExtra("extra", extra);
        intent.putExtra("isNew", isNew);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
