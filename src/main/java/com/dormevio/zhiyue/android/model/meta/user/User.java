/*
 * A read-only view of the signed-in user's id and phone, plus a comment-block flag kept as an int.
 */
package com.dormevio.zhiyue.android.model.meta.user;

/** The signed-in user. */
public class User {
    private String userId;
    private String phone;
    private int blockComment;

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public int getBlockComment() {
        return blockComment;
    }
}
