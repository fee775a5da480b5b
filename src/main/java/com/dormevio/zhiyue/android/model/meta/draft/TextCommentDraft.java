/*
 * Adds nothing to CommentDraft except a public constructor, so code outside the package can build
 * text drafts even though the parent's constructor is package-private.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/** A comment of text alone. */
public class TextCommentDraft extends CommentDraft {

    public TextCommentDraft(long createTime, String articleId, String articleItemId, String commentId, String postText,
            boolean anonymous, int commentType) {
        super(createTime, articleId, articleItemId, commentId, postText, anonymous, commentType);
    }
}
