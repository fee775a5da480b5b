package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;

/** The posts a user's friends made up to a date. */
public class ArticlePostsListActivity extends Activity {

    public static void start(Activity activity, String userId, String updateDate, String type) {
        activity.startActivity(new Intent(activity, ArticlePostsListActivity.class).putExtra("userId", userId)
                .putExtra("updateDate", updateDate).putExtra("type", type));
    }
}
