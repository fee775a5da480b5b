package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/** A comment with images (their files on the device) and perhaps text. */
public class TextImageCommentDraft extends CommentDraft {
    final List<String> images;

    public TextImageCommentDraft(long createTime, String articleId, String articleItemId, String commentId,
            String postText, boolean anonymous, int commentType, List<String> images) {
        super(createTime, articleId, articleItemId, commentId, postText, anonymous, commentType);
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }
}
