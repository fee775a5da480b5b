package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.MessageCountWatcher;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

/**
 * The message center: the user's messages in message_container, the comment input at the foot. A
 * message opens the input on itself (getCommentInput().reset(…), then setVisible(true)) and sets the
 * new-message counts through getCountWatcher().
 */
public class VipMessageCenterActivity extends Activity implements CommentInputController.CommentListener {
    final MessageCountWatcher countWatcher = new MessageCountWatcher();
    CommentInputController commentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_message_center);
        commentInput = new CommentInputController(this, (CuttInputView) findViewById(R.id.comment_input), countWatcher);
        commentInput.showType = 1;
        commentInput.keepVisible = true;
        commentInput.commentListener = this;
    }

    public CommentInputController getCommentInput() {
        return commentInput;
    }

    public MessageCountWatcher getCountWatcher() {
        return countWatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!commentInput.imageInput.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCommentResult(ActionMessage message, boolean success) {
        ToastUtils.show(this, message.getMessage());
    }
}
