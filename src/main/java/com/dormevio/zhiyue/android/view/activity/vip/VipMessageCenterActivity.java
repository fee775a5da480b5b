package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.MessagePage;
import com.dormevio.zhiyue.android.utils.NoticeUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.MessageCountWatcher;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

/**
 * The message center: the signed-in user's messages, the comment input at the foot. A message's
 * action opens the input on itself; the input's badge counts the new messages still unread, and a
 * tap on its new-message panel reloads the list.
 */
public class VipMessageCenterActivity extends Activity implements CommentInputController.CommentListener {
    final MessageCountWatcher countWatcher = new MessageCountWatcher();
    CommentInputController commentInput;
    LoadMoreListView messageList;
    MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_message_center);
        commentInput = new CommentInputController(this, (CuttInputView) findViewById(R.id.comment_input), countWatcher);
        commentInput.keepVisible = true;
        commentInput.commentListener = this;
        commentInput.panelListener = () -> messageAdapter.loadMore(false);
        initMessageList();
    }

    /** The message list, pulled to refresh and paged by its adapter, the comment input its reply panel. */
    void initMessageList() {
        messageList = (LoadMoreListView) findViewById(R.id.message_list);
        messageList.setOnRefreshListener(list -> messageAdapter.loadMore(false));
        messageAdapter = new MessageAdapter(this, messageList, findViewById(R.id.message_empty), this::loadMessages);
        messageAdapter.replyPanel = commentInput;
    }

    /** Loads a page of messages into the list; a page may bring a new grade to share. */
    void loadMessages(final int page) {
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getAppModel();
        new AsyncActionTask(() -> model.loadMessages(page), new AsyncActionTask.ActionCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                messageList.onRefreshComplete();
                if (e != null) {
                    NoticeUtils.showError(VipMessageCenterActivity.this, e);
                    return;
                }
                MessagePage loaded = (MessagePage) result;
                messageAdapter.onPageLoaded(page, loaded.getMessages(), loaded.isMore());
                countWatcher.setCount(0, loaded.getNewCount());
                if (loaded.getGradeShare() != null) {
                    new GradeShareDialog(VipMessageCenterActivity.this, loaded.getGradeShare()).show();
                }
            }
        }).execute();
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
        if (success) {
            commentInput.resetInput();
        }
    }
}
