package com.dormevio.zhiyue.android.model;

import android.content.Context;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.error.ApiException;
import com.dormevio.zhiyue.android.model.meta.message.MessagePage;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.apache.http.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The API client: each call posts its parameters as a form to the API address (the "api_base"
 * setting) and reads the JSON answer. A data call's non-zero code throws ApiException; an action's
 * answer comes back as its ActionMessage; a transport failure throws HttpException.
 */
public class ZhiyueModel {
    public static final String SETTINGS = "settings";
    public static final String API_BASE = "api_base";

    private final Context context;
    private final Gson gson = new Gson();
    private User user;

    public ZhiyueModel(Context context) {
        this.context = context;
    }

    /** Parameters as name, value pairs; a null value is left out. */
    static Map<String, String> params(Object... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        return map;
    }

    JsonObject post(String path, Map<String, String> params) throws HttpException {
        String base = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(API_BASE, context.getString(R.string.api_base));
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new HttpException("HTTP " + connection.getResponseCode() + " " + path);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        } catch (IOException | JsonParseException | IllegalStateException e) {
            throw new HttpException(e.getMessage(), e);
        }
    }

    /** A data call: the answer's "data" as the given type. */
    <T> T load(String path, Map<String, String> params, Type type) throws HttpException, ApiException {
        JsonObject answer = post(path, params);
        int code = answer.get("code").getAsInt();
        if (code != 0) {
            throw new ApiException(code, answer.has("message") ? answer.get("message").getAsString() : "");
        }
        return gson.fromJson(answer.get("data"), type);
    }

    /** An action: the answer itself as an ActionMessage. */
    ActionMessage action(String path, Map<String, String> params) throws HttpException {
        return gson.fromJson(post(path, params), ActionMessage.class);
    }

    /** Loads the signed-in user the server names; null when nobody is signed in. */
    public User loadUser() throws HttpException, ApiException {
        user = load("user/current", params(), User.class);
        return user;
    }

    /** The signed-in user as last loaded, or null. */
    public User getUser() {
        return user;
    }

    public String getUserId() {
        return user == null ? null : user.getUserId();
    }

    /** A page (from 1) of the signed-in user's messages. */
    public MessagePage loadMessages(int page) throws HttpException, ApiException {
        return load("message/list", params("page", page), MessagePage.class);
    }
}
