package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.helper.ActionTask;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;

import org.apache.http.HttpException;

import java.util.Collections;

/**
 * Sends a comment draft to the server in the background, then hands the result to the context when
 * it is a comment input's listener, or else tells the user how it went unless quiet.
 */
public class DraftUploadService {

    public static void upload(final Context context, final TextCommentDraft draft, final boolean quiet) {
        final ZhiyueModel model = ((ZhiyueApplication) context.getApplicationContext()).getAppModel();
        new ActionTask(new ActionTask.Callback() {
            @Override
            public ActionMessage doAction() throws HttpException {
                return model.commentArticle(draft.getArticleId(), draft.getArticleItemId(), draft.getCommentId(),
                        draft.getPostText(), draft.isAnonymous(), Collections.<String>emptyList(), draft.getCommentType());
            }

            @Override
            public void onResult(boolean success, ActionMessage message) {
                if (context instanceof CommentInputController.CommentListener) {
                    ((CommentInputController.CommentListener) context).onCommentResult(message, success);
                } else if (!quiet) {
                    ToastUtils.show(context, message.getMessage());
                }
            }
        }).execute();
    }
}
