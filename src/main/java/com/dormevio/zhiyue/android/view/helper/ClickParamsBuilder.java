package com.dormevio.zhiyue.android.view.helper;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of a click event: where it came from, the id opened and its kind of content. */
public class ClickParamsBuilder {
    public enum ClickSource { MESSAGE_NOTICE }

    public enum ContentType { UNKNOW, NORMAL, PRODUCT }

    public static Map<String, String> build(ClickSource source, String id, ContentType type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("source", source.name());
        params.put("id", id);
        params.put("type", type.name());
        return params;
    }
}
