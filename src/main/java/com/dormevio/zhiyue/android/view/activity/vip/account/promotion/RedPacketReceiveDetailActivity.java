/*
 * Opens the red packet receive detail screen for one packet, passing its id as the "redPacketId"
 * extra.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;

/** Who received a red packet, and how much. */
public class RedPacketReceiveDetailActivity extends Activity {

    public static void start(Activity activity, String redPacketId) {
        // Started without a result, so the caller gets nothing back.
        activity.startActivity(new Intent(activity, RedPacketReceiveDetailActivity.class).putExtra("redPacketId", redPacketId));
    }
}
