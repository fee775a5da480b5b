package com.dormevio.zhiyue.android.model.meta.order;

/** The answer to an order removal: result "0" is removed, any other comes with the reason. */
public class OrderRemoveMeta {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
