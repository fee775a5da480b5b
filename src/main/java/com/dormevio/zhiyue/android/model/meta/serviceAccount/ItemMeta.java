package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/** An item loaded by its id: its title and content. */
public class ItemMeta {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
