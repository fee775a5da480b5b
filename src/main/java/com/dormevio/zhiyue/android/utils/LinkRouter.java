package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.view.activity.user.UserProfileActivity;
import com.dormevio.zhiyue.android.view.helper.ArticleOpener;

/** Opens a link: an in-app one (zhiyue://article/ID, zhiyue://user/ID) in its screen, any other outside the app. */
public class LinkRouter {
    final Context context;

    public LinkRouter(Context context) {
        this.context = context;
    }

    public void open(String link, boolean fromPush, int source) {
        Uri uri = Uri.parse(link);
        boolean inApp = "zhiyue".equals(uri.getScheme());
        if (inApp && "article".equals(uri.getHost())) {
            new ArticleOpener(context).openArticle(uri.getLastPathSegment(), fromPush, source);
        } else if (inApp && "user".equals(uri.getHost())) {
            UserProfileActivity.start(context, uri.getLastPathSegment(), fromPush);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
