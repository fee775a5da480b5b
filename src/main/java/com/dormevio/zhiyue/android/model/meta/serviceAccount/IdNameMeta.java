package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/** An entry of an id list: an item's id and name. */
public class IdNameMeta {
    private String id;
    private String name;

    public String getId() {
        return id;
    }
}
