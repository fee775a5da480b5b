package com.dormevio.zhiyue.android.view.widget;

/** PLACEHOLDER for the comment input (area C), kept to the members the message list uses. */
public class CommentInputController {
    String articleId;
    String articleItemId;
    String commentId;
    boolean visible;

    public void hide() {
        setVisible(false);
    }

    public void reset(String articleId, String articleItemId, String commentId) {
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.commentId = commentId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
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
}
