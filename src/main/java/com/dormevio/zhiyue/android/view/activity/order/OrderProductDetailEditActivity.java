/*
 * Opens the product editor for a result through either of two start overloads. The long one
 * carries the shop, pricing, stock and group-buy fields. The short one carries a title, price,
 * description, images, stock, an extra string and a new-product flag. The two overloads use
 * different keys for the name and text: name and desc against title and description.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/** Edits a shop's product: its details, price, stock and group-buy terms. */
public class OrderProductDetailEditActivity extends Activity {

    /**
     * Group start and close times go as longs and prices as floats, while stock stays a string.
     */
    public static void start(Activity activity, String productId, String itemId, String shopName, String shopAddress,
            String shopPhone, String shopImage, String shopId, int shopType, ArrayList<String> images, String name,
            String desc, float price, float regularPrice, String stock, boolean pin, boolean groupBuy, boolean normal,
            float groupPrice, int groupMinAmount, int groupMaxAmount, int groupLimit, long groupStartTime,
            long groupCloseTime, String groupNotice, String deliveryTime, String deliveryArea, int groupStatus,
            boolean editable, boolean fromShare, int requestCode) {
        // Every value goes under a key named after its parameter.
        Intent intent = new Intent(activity, OrderProductDetailEditActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("shopName", shopName);
        intent.putExtra("shopAddress", shopAddress);
        intent.putExtra("shopPhone", shopPhone);
        intent.putExtra("shopImage", shopImage);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopType", shopType);
        // images is the only list in the call and goes as a string-list extra.
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("name", name);
        intent.putExtra("desc", desc);
        intent.putExtra("price", price);
        intent.putExtra("regularPrice", regularPrice);
        intent.putExtra("stock", stock);
        intent.putExtra("pin", pin);
        intent.putExtra("groupBuy", groupBuy);
        intent.putExtra("normal", normal);
        intent.putExtra("groupPrice", groupPrice);
        intent.putExtra("groupMinAmount", groupMinAmount);
        intent.putExtra("groupMaxAmount", groupMaxAmount);
        intent.putExtra("groupLimit", groupLimit);
        intent.putExtra("groupStartTime", groupStartTime);
        intent.putExtra("groupCloseTime", groupCloseTime);
        intent.putExtra("groupNotice", groupNotice);
        intent.putExtra("deliveryTime", deliveryTime);
        intent.putExtra("deliveryArea", deliveryArea);
        intent.putExtra("groupStatus", groupStatus);
        intent.putExtra("editable", editable);
        intent.putExtra("fromShare", fromShare);
        // The request code is also stored as an extra, so the opened screen can read which code it
        // was started with.
        intent.putExtra("requestCode", requestCode);
        // The caller's onActivityResult receives the outcome under that same code.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The short form: title and description carry the text in place of name and desc.
     */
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
        // isNew appears only in this form; the long form carries editable and fromShare instead.
        intent.putExtra("isNew", isNew);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
