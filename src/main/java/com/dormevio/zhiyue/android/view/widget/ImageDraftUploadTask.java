/*
 * Uploads a draft's images and then calls commentGrab for its article, reporting back to the
 * owning CommentInputController. It also counts down the controller's pendingUploads and leaves
 * controls, progress view and showType untouched.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.error.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.helper.ActionTask;

import org.apache.http.HttpException;

class ImageDraftUploadTask implements ActionTask.Callback {
    final CommentInputController.ImageCommentSubmitter holder;
    final TextImageCommentDraft draft;

    ImageDraftUploadTask(CommentInputController.ImageCommentSubmitter holder, TextImageCommentDraft draft) {
        this.holder = holder;
        this.draft = draft;
    }

    @Override
    public void onResult(boolean success, ActionMessage message) {
        // The counter drops on every result, so failed uploads are counted down as well.
        holder.owner.pendingUploads--;
        holder.owner.onSubmitResult(success);
        // On success the modified flag is cleared, onReset("") runs only for comment id "0", and
        // the controller is reset to its current ids.
        if (success) {
            holder.owner.imageInput.setModified(false);
            if (holder.owner.draftListener != null && StringUtils.equals(holder.owner.getCommentId(), "0"))
                holder.owner.draftListener.onReset("");
            if (holder.owner.activity instanceof VipMessageCenterActivity) {
                holder.owner.reset(holder.owner.getArticleId(), holder.owner.getArticleItemId(), holder.owner.getCommentId());
            } else {
                holder.owner.reset(holder.owner.getArticleId(), holder.owner.getArticleItemId(), holder.owner.getCommentId());
            }
        }
        if (holder.owner.commentListener != null)
            holder.owner.commentListener.onCommentResult(message, success);
    }

    @Override
    public ActionMessage doAction() throws HttpException, ApiException {
        DraftImageUploader uploader = new DraftImageUploader();
        ActionMessage message = uploader.upload(holder.owner.zhiyueModel, draft.getImages());
        // A non-null message from the image upload is returned as is; only a null one leads to
        // commentGrab, which is given only the draft's article id.
        if (message == null) {
            message = holder.owner.zhiyueModel.commentGrab(draft.getArticleId());
        }
        return message;
    }
}
