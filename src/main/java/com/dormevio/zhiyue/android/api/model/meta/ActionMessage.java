package com.dormevio.zhiyue.android.api.model.meta;

/** The server's answer to an action: code 0 is success, any other code comes with a message. */
public class ActionMessage {
    private int code;
    private String message;
    private String extra;

    public ActionMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
