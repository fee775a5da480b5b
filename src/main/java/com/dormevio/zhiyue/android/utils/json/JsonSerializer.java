/*
 * Both methods go through one shared Gson instance and turn Gson's JsonParseException into the
 * app's DataParserException; serialize is simply another name for toJson.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Writes model objects as JSON. */
public class JsonSerializer {
    /**
     * A built Gson is thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) throws DataParserException {
        try {
            return GSON.toJson(object);
        } catch (JsonParseException e) {
            throw new DataParserException(e);
        }
    }

    public static String serialize(Object object) throws DataParserException {
        return toJson(object);
    }
}
