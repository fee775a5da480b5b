package com.dormevio.zhiyue.android.model.meta.article;

import java.util.List;

/** A comment on an article as the server keeps it: its text, image ids, and voice clip id and length. */
public class ArticleComment {
    String id;
    String articleId;
    String commentId;
    String userId;
    String text;
    List<String> images;
    String audio;
    long duration;
}
