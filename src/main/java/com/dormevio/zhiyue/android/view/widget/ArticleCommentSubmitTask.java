/*
 * Posts a text-and-image comment: doAction uploads the draft's images and then posts the comment,
 * and onResult updates the owning CommentInputController and then tells its comment listener. The
 * controller is reached only through the submitter's owner field, so every UI change lands on that
 * one controller's state.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.error.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.helper.ActionTask;

import org.apache.http.HttpException;

class ArticleCommentSubmitTask implements ActionTask.Callback {
    final CommentInputController.ImageCommentSubmitter holder;
    final TextImageCommentDraft draft;

    ArticleCommentSubmitTask(CommentInputController.ImageCommentSubmitter holder, TextImageCommentDraft draft) {
        this.holder = holder;
        this.draft = draft;
    }

    @Override
    public void onResult(boolean success, ActionMessage message) {
        // Controls and the progress view are restored first, on success and failure alike, so a
        // failed post leaves the input usable again.
        holder.owner.setControlsEnabled(true);
        if (holder.owner.progressView != null) {
            holder.owner.progressView.setVisibility(View.INVISIBLE);
        }

        holder.owner.onSubmitResult(success);
        // On success the modified flag is cleared, onReset("") runs only when the comment id
        // equals "0", and the controller is reset to its current article, item and comment ids.
        if (success) {
            holder.owner.imageInput.setModified(false);
            if (holder.owner.draftListener != null && StringUtils.equals(holder.owner.getCommentId(), "0"))
                holder.owner.draftListener.onReset("");
            if (holder.owner.activity instanceof VipMessageCenterActivity) {
                holder.owner.reset(holder.owner.getArticleId(), holder.owner.getArticleItemId(), holder.owner.getCommentId());
            } else {
                holder.owner.reset(holder.owner.getArticleId(), holder.owner.getArticleItemId(), holder.owner.getCommentId());
            }
            // showType 1 resets the input when keepVisible is set and hides the controller
            // otherwise; showType 2 collapses it; any other value leaves it as is.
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
        // The listener hears every outcome, after the controller's own state has been updated.
        if (holder.owner.commentListener != null)
            holder.owner.commentListener.onCommentResult(message, success);
    }

    @Override
    public ActionMessage doAction() throws HttpException, ApiException {
        DraftImageUploader uploader = new DraftImageUploader();
        ActionMessage message = uploader.upload(holder.owner.zhiyueModel, draft.getImages());
        // A non-null message from the image upload becomes the result and the comment is not
        // posted; only a null lets commentArticle run with the images the uploader recorded in
        // uploadedImages.
        if (message == null) {
            message = holder.owner.zhiyueModel.commentArticle(draft.getArticleId(), draft.getArticleItemId(), draft.getCommentId(), draft
                    .getPostText(), false, uploader.uploadedImages, draft.getCommentType());
        }
        return message;
    }
}
