/*
 * Opens a user's profile from any Context, passing the user id and whether the profile was reached
 * from a push.
 */
package com.dormevio.zhiyue.android.view.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The profile screen of a user. */
public class UserProfileActivity extends Activity {

    public static void start(Context context, String userId, boolean fromPush) {
        context.startActivity(new Intent(context, UserProfileActivity.class).putExtra("userId", userId)
                .putExtra("fromPush", fromPush));
    }
}
