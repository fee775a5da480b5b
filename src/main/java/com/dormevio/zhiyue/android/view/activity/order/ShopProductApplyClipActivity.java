package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

/** Applies to show a shop's product in a clip (channel) of the portal. */
public class ShopProductApplyClipActivity extends Activity {

    public static void start(Activity activity, String productId, String shopId, int applyType, boolean groupBuy) {
        Intent intent = new Intent(activity, ShopProductApplyClipActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("groupBuy", groupBuy);
        activity.startActivity(intent);
    }
}
