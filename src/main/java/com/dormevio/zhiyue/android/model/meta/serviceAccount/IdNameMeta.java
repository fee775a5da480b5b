package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/** An entry of an id list: an item's id. */
public class IdNameMeta {
    private String id;

    public String getId() {
        return id;
    }
}
