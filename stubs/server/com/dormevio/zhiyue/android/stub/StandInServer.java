package com.dormevio.zhiyue.android.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.HashMap;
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
            case "message/list":
                return data(messages(Integer.parseInt(p.get("page"))));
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

    static final int MESSAGE_PAGE = 10;

    /** A page of the signed-in user's messages; the first page hands over a grade to share, once. */
    JsonObject messages(int page) {
        if (data.get("user").isJsonNull()) {
            throw new Refused(401, "请先登录");
        }
        JsonArray all = data.getAsJsonArray("messages");
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * MESSAGE_PAGE; i < Math.min(all.size(), page * MESSAGE_PAGE); i++) {
            rows.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("messages", rows);
        answer.addProperty("more", page * MESSAGE_PAGE < all.size());
        if (page == 1 && data.has("gradeShare")) {
            answer.add("gradeShare", data.remove("gradeShare"));
        }
        return answer;
    }
}
