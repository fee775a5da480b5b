package com.dormevio.zhiyue.android.model.meta.draft;

/** A voice comment: the recorded file, its length in seconds, and the text typed with it. */
public class AudioCommentDraft extends CommentDraft {
    final String audioFile;
    final long duration;

    public AudioCommentDraft(long createTime, String articleId, String articleItemId, String commentId, String postText,
            boolean anonymous, int commentType, String audioFile, long duration) {
        super(createTime, articleId, articleItemId, commentId, postText, anonymous, commentType);
        this.audioFile = audioFile;
        this.duration = duration;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public long getDuration() {
        return duration;
    }
}
