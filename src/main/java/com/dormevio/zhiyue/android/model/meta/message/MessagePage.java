package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;

import java.util.List;

/** A page of messages, whether more follow, and a new grade to share when the user has one. */
public class MessagePage {
    List<Message> messages;
    boolean more;
    UserGradeShareMeta gradeShare;

    public List<Message> getMessages() {
        return messages;
    }

    public boolean isMore() {
        return more;
    }

    public UserGradeShareMeta getGradeShare() {
        return gradeShare;
    }
}
