package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A comment not yet sent: when it was written, what it answers (an article, its item and one of its
 * comments; comment "0" is the article itself), its text, whether it hides its author, and its type.
 */
public class CommentDraft {
    final long createTime;
    final String articleId;
    final String articleItemId;
    final String commentId;
    final String postText;
    final boolean anonymous;
    final int commentType;

    CommentDraft(long createTime, String articleId, String articleItemId, String commentId, String postText,
            boolean anonymous, int commentType) {
        this.createTime = createTime;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.commentId = commentId;
        this.postText = postText;
        this.anonymous = anonymous;
        this.commentType = commentType;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleItemId() {
        return articleItemId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getPostText() {
        return postText;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public int getCommentType() {
        return commentType;
    }
}
