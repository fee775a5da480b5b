/*
 * Uploads a recorded audio comment through the controller's model and reports the outcome.
 * doAction turns the returned comment into an ActionMessage, and onResult passes it to the comment
 * listener before settling the input according to showType.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.error.ApiException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.helper.ActionTask;

import org.apache.http.HttpException;

class AudioCommentUploadTask implements ActionTask.Callback {
    final CommentInputController.AudioCommentSubmitter holder;
    final AudioCommentDraft draft;

    AudioCommentUploadTask(CommentInputController.AudioCommentSubmitter holder, AudioCommentDraft draft) {
        this.holder = holder;
        this.draft = draft;
    }

    @Override
    public void onResult(boolean success, ActionMessage message) {
        // Here the listener is told first, and the input is reset, hidden or collapsed whatever
        // the outcome.
        if (holder.owner.commentListener != null)
            holder.owner.commentListener.onCommentResult(message, success);
        if (holder.owner.showType == 1) {
            if (holder.owner.keepVisible) {
                holder.owner.resetInput();
            } else {
                holder.owner.setVisible(false);
            }
        } else if (holder.owner.showType == 2) {
            holder.owner.collapseInput();
        } else if (holder.owner.showType == 3) {
        }
    }

    @Override
    public ActionMessage doAction() throws HttpException, ApiException {
        ActionMessage message;
        ArticleComment comment = holder.owner.zhiyueModel.uploadAudio(draft.getAudioFile(), draft.getCommentType(),
                draft.getDuration(), draft.getArticleId(), draft.getCommentId(), draft.getPostText());
        // A null comment becomes a message with code -1; otherwise code 0 is returned with the
        // comment serialized to JSON as its extra.
        if (comment == null) {
            message = new ActionMessage(-1, "上传失败");
        } else {
            message = new ActionMessage(0, "上传成功");
            // A serialization failure is only logged; the message still carries code 0, just
            // without the extra.
            try {
                message.setExtra(JsonSerializer.serialize(comment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return message;
    }
}
