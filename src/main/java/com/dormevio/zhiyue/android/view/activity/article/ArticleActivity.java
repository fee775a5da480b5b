/*
 * Launches the article screen from any Context. start puts the article id, tabloid item id, push
 * flag, source code and comment-blocking flag into the intent, each under a key of its own name.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The article screen: an article, or one tabloid item of it. */
public class ArticleActivity extends Activity {

    public static void start(Context context, String articleId, String tabloidItemId, boolean fromPush, int source,
            int blockComment) {
        context.startActivity(new Intent(context, ArticleActivity.class).putExtra("articleId", articleId)
                .putExtra("tabloidItemId", tabloidItemId).putExtra("fromPush", fromPush).putExtra("source", source)
                .putExtra("blockComment", blockComment));
    }
}
