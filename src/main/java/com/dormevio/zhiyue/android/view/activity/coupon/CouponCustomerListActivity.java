/*
 * Opens the list of a coupon's customers; start passes only the coupon id, under "couponId".
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;

/** The customers who took a coupon. */
public class CouponCustomerListActivity extends Activity {

    public static void start(Activity activity, String couponId) {
        activity.startActivity(new Intent(activity, CouponCustomerListActivity.class).putExtra("couponId", couponId));
    }
}
