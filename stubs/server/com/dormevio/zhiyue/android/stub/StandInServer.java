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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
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
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // "{server}" in the data (an image's address, say) is this server's own address.
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)
                .replace("{server}", "http://localhost:" + getPort())).getAsJsonObject();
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
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/")) {
            // An image the data names: its file in stubs/images; a name it does not hold is 404.
            Path file = Paths.get("stubs/images").resolve(Paths.get(path).getFileName());
            send(exchange, "image/png", Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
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
            answer = answer(path, params);
        } catch (Refused e) {
            answer = message(e.code, e.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the body; an empty one is 404. */
    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one call, or null for a path the server does not know. */
    synchronized JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "message/list":
                return data(messages(Integer.parseInt(p.get("page"))));
            case "upload/image":
                return data(new JsonPrimitive(upload("image", p)));
            case "comment/article":
                return commentArticle(p);
            case "comment/grab":
                return commentGrab(p);
            case "comment/audio":
                return data(commentAudio(p));
            case "address/state":
                return setAddressEnabled(address(p.get("id")), Boolean.parseBoolean(p.get("enabled")));
            case "address/confirm":
                return confirmAddress(address(p.get("id")));
            case "item/ids":
                return itemIds();
            case "item/get":
                return data(item(p.get("id")));
            case "shop/products":
                return data(products(p));
            case "shop/product/shelf":
                return shelf(p);
            case "shop/product/top":
                return top(p);
            case "order/placed":
                return data(placedOrders(Integer.parseInt(p.get("page")), Integer.parseInt(p.get("size"))));
            case "order/process":
                return orderStep(p.get("orderNo"), 1, 2);
            case "order/complete":
                return orderStep(p.get("orderId"), 2, 4);
            case "order/refund":
                return orderStep(p.get("orderId"), 3, 5);
            case "order/denyRefund":
                return orderStep(p.get("orderId"), 3, 6);
            case "order/appeal":
                return appealOrder(p.get("orderId"), p.get("appeal"));
            case "order/reviews":
                return data(orderReviews(p.get("orderId")));
            case "order/remove":
                return data(removeOrder(p.get("itemId")));
            case "region/list":
                return data(regionPage(p.get("appId"), p.get("lbs"), Integer.parseInt(p.getOrDefault("offset", "0"))));
            case "region/search":
                return data(regionSearch(p.get("appId"), p.getOrDefault("name", "")));
            case "region/set":
                return data(setRegion(p.get("regionId")));
            case "clip/list":
                return data(regionClips());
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
        // The messages shown are read; those still unread are the new ones.
        rows.forEach(m -> m.getAsJsonObject().addProperty("read", true));
        int unread = 0;
        for (JsonElement m : all) {
            unread += m.getAsJsonObject().has("read") ? 0 : 1;
        }
        answer.addProperty("newCount", unread);
        if (page == 1 && data.has("gradeShare")) {
            answer.add("gradeShare", data.remove("gradeShare"));
        }
        return answer;
    }

    /** The comment data: the articles open to comments, the uploads and the comments. */
    JsonObject comments() {
        return data.getAsJsonObject("comment");
    }

    /** The signed-in user's id; nobody signed in is refused. */
    String commenter() {
        JsonElement user = data.get("user");
        if (user.isJsonNull()) {
            throw new Refused(401, "请先登录");
        }
        return user.getAsJsonObject().get("userId").getAsString();
    }

    void openArticle(Map<String, String> p) {
        JsonObject article = comments().getAsJsonObject("articles").getAsJsonObject(p.getOrDefault("articleId", ""));
        if (article == null) {
            throw new Refused(404, "文章不存在");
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

    JsonObject address(String id) {
        for (JsonElement address : data.getAsJsonArray("accountAddresses")) {
            if (address.getAsJsonObject().get("id").getAsString().equals(id)) {
                return address.getAsJsonObject();
            }
        }
        throw new Refused(1, "地址不存在");
    }

    /** The default address cannot be turned off. */
    JsonObject setAddressEnabled(JsonObject address, boolean enabled) {
        if (!enabled && address.get("isDefault").getAsBoolean()) {
            throw new Refused(2, "默认地址不能停用");
        }
        address.addProperty("enabled", enabled);
        return message(0, "");
    }

    /** An address that is off cannot be confirmed. */
    JsonObject confirmAddress(JsonObject address) {
        if (!address.get("enabled").getAsBoolean()) {
            throw new Refused(3, "地址已停用，不能确认");
        }
        address.addProperty("confirmed", true);
        return message(0, "");
    }

    JsonObject itemIds() {
        JsonArray ids = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("accountItems")) {
            JsonObject entry = new JsonObject();
            entry.add("id", item.getAsJsonObject().get("id"));
            ids.add(entry);
        }
        return data(ids);
    }

    JsonObject item(String id) {
        for (JsonElement item : data.getAsJsonArray("accountItems")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new Refused(1, "内容不存在");
    }

    /** A shop item's products, top ones first, then by creation time, ascending when sortOrder is "1". */
    JsonArray products(Map<String, String> p) {
        Comparator<JsonObject> order = Comparator.comparingLong(o -> o.get("created").getAsLong());
        order = "1".equals(p.get("sortOrder")) ? order : order.reversed();
        order = Comparator.<JsonObject, Boolean>comparing(o -> !o.get("pin").getAsBoolean()).thenComparing(order);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shopProducts(p.get("itemId"))) {
            list.add(e.getAsJsonObject());
        }
        list.sort(order);
        JsonArray answer = new JsonArray();
        list.forEach(answer::add);
        return answer;
    }

    JsonArray shopProducts(String itemId) {
        JsonArray products = data.getAsJsonObject("shopProducts").getAsJsonArray(itemId);
        if (products == null) {
            throw new Refused(1, "店铺不存在");
        }
        return products;
    }

    JsonObject shopProduct(String itemId, String id) {
        for (JsonElement e : shopProducts(itemId)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused(2, "商品不存在");
    }

    /** Takes the products (JSON: id to item id) off the shelf, or puts them on it: all or none. */
    JsonObject shelf(Map<String, String> p) {
        boolean offline = "true".equals(p.get("offline"));
        List<JsonObject> products = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(p.get("products")).getAsJsonObject().entrySet()) {
            JsonObject product = shopProduct(e.getValue().getAsString(), e.getKey());
            String name = product.get("name").getAsString();
            if (offline && !product.get("editable").getAsBoolean()) {
                throw new Refused(3, name + "不可下架");
            }
            if (!offline && product.get("stock").getAsInt() <= 0) {
                throw new Refused(4, name + "库存为零，不能上架");
            }
            products.add(product);
        }
        products.forEach(product -> product.addProperty("offline", offline));
        return message(0, "");
    }

    /** Sets or clears a product's top flag; a product off the shelf cannot be set on top. */
    JsonObject top(Map<String, String> p) {
        JsonObject product = shopProduct(p.get("itemId"), p.get("productId"));
        boolean top = "true".equals(p.get("top"));
        if (top && product.get("offline").getAsBoolean()) {
            throw new Refused(5, "下架商品不能置顶");
        }
        product.addProperty("pin", top);
        return message(0, "");
    }

    /** A page (from 1) of the placed orders ("placedOrders"). */
    JsonArray placedOrders(int page, int size) {
        JsonArray orders = data.getAsJsonArray("placedOrders"), answer = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(orders.size(), page * size); i++) {
            answer.add(orders.get(i));
        }
        return answer;
    }

    JsonObject placedOrder(String orderId) {
        for (JsonElement order : data.getAsJsonArray("placedOrders")) {
            if (order.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    /** Moves an order from status from to status to; refused unless the order is at from. */
    JsonObject orderStep(String orderId, int from, int to) {
        JsonObject order = placedOrder(orderId);
        if (order == null) {
            throw new Refused(2, "订单不存在");
        }
        if (order.get("status").getAsInt() != from) {
            throw new Refused(1, "订单当前状态不能进行此操作");
        }
        order.addProperty("status", to);
        return message(0, "");
    }

    /** A denied refund appealed: the order, now appealed, with its appeal. */
    JsonObject appealOrder(String orderId, String appeal) {
        orderStep(orderId, 6, 7);
        JsonObject order = placedOrder(orderId);
        order.addProperty("appeal", appeal);
        return data(order);
    }

    /** The signed-in user's reviews of an order ("orderReviews"). */
    JsonObject orderReviews(String orderId) {
        String userId = commenter();
        JsonArray items = new JsonArray();
        for (JsonElement review : data.getAsJsonArray("orderReviews")) {
            JsonObject r = review.getAsJsonObject();
            if (r.get("orderId").getAsString().equals(orderId) && r.get("userId").getAsString().equals(userId)) {
                items.add(r);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** Removes a completed or refunded order: result "0"; any other order stays, with the reason. */
    JsonObject removeOrder(String orderId) {
        JsonObject order = placedOrder(orderId), answer = new JsonObject();
        int status = order == null ? -1 : order.get("status").getAsInt();
        if (status == 4 || status == 5) {
            data.getAsJsonArray("placedOrders").remove(order);
        }
        answer.addProperty("result", status == -1 ? "1" : status == 4 || status == 5 ? "0" : "2");
        answer.addProperty("message", status == -1 ? "订单不存在" : status == 4 || status == 5 ? "订单已删除" : "订单未结束，不能删除");
        return answer;
    }

    // Regions: data.regions.list, each of a portal and an app; "current" is the region the user chose.

    /** The app's regions (of the app, or of the portal it is), nearest first when lbs is "lat,lng". */
    List<JsonObject> appRegions(String appId, String lbs) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("regions").getAsJsonArray("list")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("portal").getAsString().equals(appId) || r.get("appId").getAsString().equals(appId)) {
                JsonObject item = regionItem(r);
                if (lbs != null && lbs.contains(",")) {
                    String[] at = lbs.split(",");
                    item.addProperty("distance", metres(Double.parseDouble(at[0]), Double.parseDouble(at[1]),
                            r.get("lat").getAsDouble(), r.get("lng").getAsDouble()));
                }
                found.add(item);
            }
        }
        found.sort(Comparator.comparingInt(item -> item.has("distance") ? item.get("distance").getAsInt() : 0));
        return found;
    }

    /** A page (pageSize) of a located list; a list asked without a location is answered whole. */
    JsonObject regionPage(String appId, String lbs, int offset) {
        List<JsonObject> all = appRegions(appId, lbs);
        int size = lbs == null || lbs.isEmpty() ? all.size() : data.getAsJsonObject("regions").get("pageSize").getAsInt();
        return regionList(all.subList(Math.min(offset, all.size()), Math.min(offset + size, all.size())), all.size());
    }

    JsonObject regionSearch(String appId, String name) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : appRegions(appId, null)) {
            if (item.get("name").getAsString().contains(name)) {
                found.add(item);
            }
        }
        return regionList(found, found.size());
    }

    static JsonObject regionList(List<JsonObject> items, int total) {
        JsonObject answer = new JsonObject();
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        answer.add("items", array);
        answer.addProperty("total", total);
        return answer;
    }

    static JsonObject regionItem(JsonObject r) {
        JsonObject item = new JsonObject();
        for (String key : new String[] {"id", "name", "appId"}) {
            item.add(key, r.get(key));
        }
        return item;
    }

    JsonObject region(String id) {
        for (JsonElement e : data.getAsJsonObject("regions").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused(1, "没有这个地区");
    }

    JsonObject setRegion(String id) {
        JsonObject r = region(id);
        if (r.has("closed") && r.get("closed").getAsBoolean()) {
            throw new Refused(2, "该地区暂未开放");
        }
        data.getAsJsonObject("regions").addProperty("current", id);
        return regionItem(r);
    }

    /** The clips of the chosen region. */
    JsonObject regionClips() {
        String current = data.getAsJsonObject("regions").get("current").getAsString();
        if (current.isEmpty()) {
            throw new Refused(3, "尚未选择地区");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("regionId", current);
        answer.add("clips", region(current).get("clips"));
        return answer;
    }

    /** Great-circle distance in metres. */
    static int metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }
}
