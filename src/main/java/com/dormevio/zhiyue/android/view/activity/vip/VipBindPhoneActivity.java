/*
 * Starts the phone binding screen for a result, passing the request code, phone and action to it
 * as intent extras.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

/** The phone binding screen (the binding itself is not done here). */
public class VipBindPhoneActivity extends Activity {

    public static void start(Activity activity, int requestCode, String phone, String action) {
        Intent intent = new Intent(activity, VipBindPhoneActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("phone", phone);
        intent.putExtra("action", action);
        // The same request code goes into the extras and into startActivityForResult, so the
        // caller's onActivityResult sees it.
        activity.startActivityForResult(intent, requestCode);
    }
}
