package com.dormevio.zhiyue.android.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.ContentLoader;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.error.ApiException;
import com.dormevio.zhiyue.android.model.meta.message.MessagePage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.apache.http.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** Posts a comment on an article (or a reply to one of its comments) with the ids of its uploaded images. */
    public ActionMessage commentArticle(String articleId, String itemId, String commentId, String text, boolean anonymous,
            List<String> images, int commentType) throws HttpException {
        return action("comment/article", params("articleId", articleId, "itemId", itemId, "commentId", commentId,
                "text", text, "anonymous", anonymous, "images", TextUtils.join(",", images), "commentType", commentType));
    }

    /** Posts the images the user uploaded and has not used yet as the user's image comment on the article. */
    public ActionMessage commentGrab(String articleId) throws HttpException {
        return action("comment/grab", params("articleId", articleId));
    }

    /** Uploads an image; its id on the server. */
    public String uploadImage(File image) throws HttpException, ApiException {
        return load("upload/image", params("data", fileData(image)), String.class);
    }

    /** Uploads a voice clip (its length in seconds) as a comment on an article or one of its comments. */
    public ArticleComment uploadAudio(String audioFile, int commentType, long duration, String articleId, String commentId,
            String text) throws HttpException, ApiException {
        return load("comment/audio", params("data", fileData(new File(audioFile)), "commentType", commentType,
                "duration", duration, "articleId", articleId, "commentId", commentId, "text", text), ArticleComment.class);
    }

    /** A file's bytes in Base64, as the server takes an upload. */
    static String fileData(File file) throws HttpException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new HttpException(e.getMessage(), e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** Turns a service account's address on or off. */
    public ActionMessage setAddressEnabled(String addressId, boolean enabled) throws HttpException {
        return action("address/state", params("id", addressId, "enabled", enabled));
    }

    /** Confirms a service account's address. */
    public ActionMessage confirmAddress(String addressId) throws HttpException {
        return action("address/confirm", params("id", addressId));
    }

    /** The ids of the items, in page order. */
    public ArrayList<IdNameMeta> loadItemIds() throws HttpException, ApiException {
        return load("item/ids", params(), new TypeToken<ArrayList<IdNameMeta>>() {}.getType());
    }

    /** One item by its id. */
    public ItemMeta loadItem(String itemId) throws HttpException, ApiException {
        return load("item/get", params("id", itemId), ItemMeta.class);
    }

    /** A page (from 1, size orders a page) of the signed-in user's placed orders. */
    public List<OrderOrderMeta> loadPlacedOrders(int page, int size) throws HttpException, ApiException {
        return load("order/placed", params("page", page, "size", size), new TypeToken<List<OrderOrderMeta>>() {
        }.getType());
    }

    public ActionMessage completeOrder(String orderId) throws HttpException {
        return action("order/complete", params("orderId", orderId));
    }

    public ActionMessage refundOrder(String orderId) throws HttpException {
        return action("order/refund", params("orderId", orderId));
    }

    public ActionMessage denyRefund(String orderId) throws HttpException {
        return action("order/denyRefund", params("orderId", orderId));
    }

    public ActionMessage processOrder(String orderNo) throws HttpException {
        return action("order/process", params("orderNo", orderNo));
    }

    /** Appeals a denied refund; answers the order as it now is. */
    public OrderOrderMeta submitAppeal(String orderId, String appeal) throws HttpException, ApiException {
        return load("order/appeal", params("orderId", orderId, "appeal", appeal), OrderOrderMeta.class);
    }

    /** The signed-in user's reviews of an order's products. */
    public ProductReviewMetas loadReviews(String orderId) throws HttpException, ApiException {
        return load("order/reviews", params("orderId", orderId), ProductReviewMetas.class);
    }

    public OrderRemoveMeta removeOrder(String itemId) throws HttpException, ApiException {
        return load("order/remove", params("itemId", itemId), OrderRemoveMeta.class);
    }

    /** A page of the app's regions from offset on; nearest first when a location is given. */
    public PortalRegions loadRegions(String appId, String lbs, int offset) throws HttpException, ApiException {
        return load("region/list", params("appId", appId, "lbs", lbs, "offset", offset), PortalRegions.class);
    }

    /** The app's regions whose name holds the given text. */
    public PortalRegions searchRegions(String appId, String name) throws HttpException, ApiException {
        return load("region/search", params("appId", appId, "name", name), PortalRegions.class);
    }

    /** Makes the region the user's region; answers the region. */
    public PortalRegion setRegion(String regionId) throws HttpException, ApiException {
        return load("region/set", params("regionId", regionId), PortalRegion.class);
    }

    private ClipMetaList clipMetaList;

    /**
     * Loads the main page's clips for the chosen region, images sized width x height. Remote first:
     * when the server cannot be reached, the clips kept from the last load, unless refresh dropped them.
     */
    public ClipMetaList loadClips(ContentLoader.LoadPolicy policy, int width, int height, boolean refresh)
            throws HttpException, ApiException {
        if (refresh) {
            clipMetaList = null;
        }
        try {
            clipMetaList = load("clip/list", params("width", width, "height", height), ClipMetaList.class);
        } catch (HttpException e) {
            if (policy != ContentLoader.LoadPolicy.REMOTE_FIRST || clipMetaList == null) {
                throw e;
            }
        }
        return clipMetaList;
    }

    /** The clips as last loaded, or null. */
    public ClipMetaList getClipMetaList() {
        return clipMetaList;
    }

    /** The products last listed, kept in step with the shelf and top actions done on them. */
    private List<OrderProductMeta> products = new ArrayList<>();

    /**
     * A shop item's products, sorted by sortTag ("1" creation) in sortOrder ("1" ascending, "0"
     * descending); the list asks for both shelf states, top ones first, any type and group status.
     */
    public List<OrderProductMeta> loadProducts(String itemId, boolean online, boolean offline, boolean pinFirst,
            String sortTag, String sortOrder, String type, String groupStatus) throws HttpException, ApiException {
        products = load("shop/products", params("itemId", itemId, "online", online, "offline", offline,
                "pinFirst", pinFirst, "sortTag", sortTag, "sortOrder", sortOrder, "type", type,
                "groupStatus", groupStatus), new TypeToken<List<OrderProductMeta>>() {}.getType());
        return products;
    }

    /** Takes the products (id to item id) off the shelf (offline) or puts them on it. */
    public ActionMessage changeShelfState(Map<String, String> productItems, boolean offline) throws HttpException {
        ActionMessage message = action("shop/product/shelf", params("products", gson.toJson(productItems), "offline", offline));
        for (OrderProductMeta product : products) {
            if (message.getCode() == 0 && productItems.containsKey(product.getId())) {
                product.setOffline(offline);
            }
        }
        return message;
    }

    /** Sets (top) or clears a product's top flag. */
    public ActionMessage setProductTop(String itemId, String productId, boolean top) throws HttpException {
        ActionMessage message = action("shop/product/top", params("itemId", itemId, "productId", productId, "top", top));
        for (OrderProductMeta product : products) {
            if (message.getCode() == 0 && product.getId().equals(productId)) {
                product.setProductPin(top);
            }
        }
        return message;
    }
}
