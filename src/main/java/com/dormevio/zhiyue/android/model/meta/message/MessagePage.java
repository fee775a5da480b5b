package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;

import java.util.List;

/**
 * A page of messages, whether more follow, how many new messages are still unread, and a new grade
 * to share when the user has one.
 */
public class MessagePage {
    List<Message> messages;
    boolean more;
    int newCount;
    UserGradeShareMeta gradeShare;

    public List<Message> getMessages() {
        return messages;
    }

    public boolean isMore() {
        return more;
    }

    public int getNewCount() {
        return newCount;
    }

    public UserGradeShareMeta getGradeShare() {
        return gradeShare;
    }
}
