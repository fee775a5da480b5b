/*
 * Opens a user's profile by passing the user id and push flag straight to
 * UserProfileActivity.start.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.user.UserProfileActivity;

/** Opens a user's profile. */
public class UserProfileLauncher {

    public static void launch(Activity activity, String userId, boolean fromPush) {
        UserProfileActivity.start(activity, userId, fromPush);
    }
}
