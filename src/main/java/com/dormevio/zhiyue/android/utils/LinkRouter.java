package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.view.activity.user.UserProfileActivity;

/** Opens a link: a user's (zhiyue://user/ID) in the profile screen, any other outside the app. */
public class LinkRouter {
    final Context context;

    public LinkRouter(Context context) {
        this.context = context;
    }

    public void open(String link, boolean fromPush, int source) {
        Uri uri = Uri.parse(link);
        if ("zhiyue".equals(uri.getScheme()) && "user".equals(uri.getHost())) {
            UserProfileActivity.start(context, uri.getLastPathSegment(), fromPush);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
