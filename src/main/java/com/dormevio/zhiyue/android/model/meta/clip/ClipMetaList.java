package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;

/** The main page's clips (its columns) for the chosen region. */
public class ClipMetaList {
    private String regionId;
    private List<String> clips;

    public String getRegionId() {
        return regionId;
    }
}
