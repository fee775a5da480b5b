package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

/** Starts the app afresh: its main page in a new task, for the app id now saved. */
public class AppLauncher {
    public static final String APP_ID = "APP_ID";

    public static void launch(Activity activity, String appId) {
        Intent intent = new Intent(activity, FixNavActivity.class);
        intent.putExtra(APP_ID, appId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
