package com.dormevio.zhiyue.android.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, which is not part of this code. It listens on loopback,
 * keeps its data in memory, loaded from stubs/data.json, and answers each call the app makes by
 * doing the work on that data. A call takes its parameters as a form and answers JSON: a data
 * call {"code":0,"data":…}, an action {"code":0,"message":…}; a refused call has a non-zero code
 * and a message.
 *
 * Start it alone with: mvn -q test-compile exec:java [-Dexec.args=PORT] (port 8086 by default).
 */
public class StandInServer {

    /** A call the data does not allow: answered with its code and message. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final JsonObject data;
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), params);
        } catch (Refused e) {
            answer = message(e.code, e.getMessage());
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one call, or null for a path the server does not know. */
    synchronized JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "upload/image":
                return data(new JsonPrimitive(upload("image", p)));
            case "comment/article":
                return commentArticle(p);
            case "comment/grab":
                return commentGrab(p);
            case "comment/audio":
                return data(commentAudio(p));
            case "user/current":
                return data(data.get("user"));
            default:
                return null;
        }
    }

    static JsonObject data(JsonElement value) {
        JsonObject answer = message(0, "");
        answer.add("data", value);
        return answer;
    }

    static JsonObject message(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("Stand-in API server on http://localhost:" + server.getPort() + "/");
    }

    /** The comment data: the articles (closed ones refuse comments), the uploads and the comments. */
    JsonObject comments() {
        return data.getAsJsonObject("comment");
    }

    /** The signed-in user's id; nobody signed in is refused. */
    String commenter() {
        JsonElement user = data.get("user");
        if (user == null || user.isJsonNull()) {
            throw new Refused(401, "请先登录");
        }
        return user.getAsJsonObject().get("userId").getAsString();
    }

    void openArticle(Map<String, String> p) {
        JsonObject article = comments().getAsJsonObject("articles").getAsJsonObject(p.getOrDefault("articleId", ""));
        if (article == null) {
            throw new Refused(404, "文章不存在");
        }
        if (article.get("closed").getAsBoolean()) {
            throw new Refused(403, "该文章已关闭评论");
        }
    }

    /** Stores the signed-in user's upload (Base64 "data") under a new id; an empty one is refused. */
    String upload(String kind, Map<String, String> p) {
        String content = p.getOrDefault("data", "");
        if (content.isEmpty()) {
            throw new Refused(400, "上传内容为空");
        }
        JsonObject uploads = comments().getAsJsonObject("uploads");
        String id = kind + (uploads.size() + 1);
        JsonObject upload = new JsonObject();
        upload.addProperty("kind", kind);
        upload.addProperty("userId", commenter());
        upload.addProperty("data", content);
        upload.addProperty("used", false);
        uploads.add(id, upload);
        return id;
    }

    /** Whether an upload is the signed-in user's, of that kind, and not in a comment yet. */
    boolean unused(JsonElement upload, String kind) {
        JsonObject u = upload == null ? null : upload.getAsJsonObject();
        return u != null && u.get("kind").getAsString().equals(kind) && u.get("userId").getAsString().equals(commenter())
                && !u.get("used").getAsBoolean();
    }

    JsonObject addComment(Map<String, String> p, List<String> images, String audio) {
        JsonArray list = comments().getAsJsonArray("comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(list.size() + 1));
        for (String key : new String[] {"articleId", "itemId", "commentId", "text", "anonymous", "commentType", "duration"}) {
            comment.addProperty(key, p.get(key));
        }
        comment.addProperty("userId", commenter());
        JsonArray ids = new JsonArray();
        for (String id : images) {
            ids.add(id);
            comments().getAsJsonObject("uploads").getAsJsonObject(id).addProperty("used", true);
        }
        comment.add("images", ids);
        comment.addProperty("audio", audio);
        list.add(comment);
        return comment;
    }

    /** A comment of text and the user's uploaded images; no text and no image is refused. */
    JsonObject commentArticle(Map<String, String> p) {
        openArticle(p);
        List<String> images = new ArrayList<>();
        for (String id : p.getOrDefault("images", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (!unused(comments().getAsJsonObject("uploads").get(id), "image")) {
                throw new Refused(400, "图片不存在");
            }
            images.add(id);
        }
        if (images.isEmpty() && p.getOrDefault("text", "").trim().isEmpty()) {
            throw new Refused(400, "评论内容不能为空");
        }
        addComment(p, images, null);
        return message(0, "评论成功");
    }

    /** Posts all the user's uploaded images not in a comment yet as an image comment; none is refused. */
    JsonObject commentGrab(Map<String, String> p) {
        openArticle(p);
        List<String> images = new ArrayList<>();
        for (Map.Entry<String, JsonElement> upload : comments().getAsJsonObject("uploads").entrySet()) {
            if (unused(upload.getValue(), "image")) {
                images.add(upload.getKey());
            }
        }
        if (images.isEmpty()) {
            throw new Refused(400, "没有可发布的图片");
        }
        addComment(p, images, null);
        return message(0, "评论成功");
    }

    /** Stores the voice clip and adds it as a comment; the comment. */
    JsonObject commentAudio(Map<String, String> p) {
        openArticle(p);
        String audio = upload("audio", p);
        comments().getAsJsonObject("uploads").getAsJsonObject(audio).addProperty("used", true);
        return addComment(p, new ArrayList<>(), audio);
    }
}
