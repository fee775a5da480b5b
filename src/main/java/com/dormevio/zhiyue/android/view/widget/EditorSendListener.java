/*
 * Handles the keyboard's send or done action on the comment field: after readiness, login, action
 * and blank-text checks it builds a text comment draft for the controller's current target and
 * hands it to DraftUploadService.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.helper.LoginChecker;

class EditorSendListener implements TextView.OnEditorActionListener {
    final CommentInputController owner;

    EditorSendListener(CommentInputController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!owner.isReady())
            return false;

        // When login is needed the action is consumed with true, before the action id is even
        // looked at.
        if (LoginChecker.needLogin(owner.zhiyueModel.getUser(), owner.activity)) {
            return true;
        }

        // Other IME actions return false so the editor's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        String text = v.getText().toString();

        // Whitespace-only text shows a toast and is not uploaded.
        if (!StringUtils.isNotBlank(text)) {
            ToastUtils.show(owner.activity, "评论内容不能为空");
            return false;
        }

        // The draft is keyed by the current time and takes the target's article, item and comment
        // ids.
        TextCommentDraft draft = new TextCommentDraft(System.currentTimeMillis(), owner.commentTarget.articleId, owner.commentTarget.articleItemId,
                owner.commentTarget.commentId, text, false, 0);

        DraftUploadService.upload(owner.activity, draft, false);

        return true;
    }
}
