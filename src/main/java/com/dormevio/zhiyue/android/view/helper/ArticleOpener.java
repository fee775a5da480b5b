package com.dormevio.zhiyue.android.view.helper;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivity;

/** Opens an article, or one tabloid item of it, in the article screen; comments closed for a user blocked from them. */
public class ArticleOpener {
    final Context context;

    public ArticleOpener(Context context) {
        this.context = context;
    }

    public void openArticle(String articleId, boolean fromPush, int source) {
        ArticleActivity.start(context, articleId, null, fromPush, source, blockComment());
    }

    public void openTabloidItem(String tabloidItemId, String articleId) {
        ArticleActivity.start(context, articleId, tabloidItemId, false, 1, blockComment());
    }

    static int blockComment() {
        return ZhiyueApplication.instance.getUserManager().getUser().getBlockComment();
    }
}
