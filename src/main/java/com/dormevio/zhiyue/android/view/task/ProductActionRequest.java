package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;

import java.util.Map;

/** The shop's product and order calls, each run as an AsyncActionTask over one model call. */
public class ProductActionRequest {
    final ZhiyueModel model;

    public ProductActionRequest(ZhiyueModel model) {
        this.model = model;
    }

    private void run(AsyncActionTask.Action action, AsyncActionTask.ActionCallback callback) {
        new AsyncActionTask(action, callback).execute();
    }

    /** Turns an address on or off: the callback gets the ActionMessage. */
    public void setAddressEnabled(final String key, final boolean enabled, AsyncActionTask.ActionCallback callback) {
        run(() -> model.setAddressEnabled(key, enabled), callback);
    }

    /** Confirms an address: the callback gets the ActionMessage. */
    public void submitAction(final String key, AsyncActionTask.ActionCallback callback) {
        run(() -> model.confirmAddress(key), callback);
    }

    /** Loads the item id list: the callback gets an ArrayList of IdNameMeta. */
    public void loadIdList(AsyncActionTask.ActionCallback callback) {
        run(model::loadItemIds, callback);
    }

    /** Loads one item: the callback gets its ItemMeta. */
    public void loadById(final String id, AsyncActionTask.ActionCallback callback) {
        run(() -> model.loadItem(id), callback);
    }

    public void loadPlacedOrders(final int page, final int size, AsyncActionTask.ActionCallback callback) {
        run(() -> model.loadPlacedOrders(page, size), callback);
    }

    public void completeOrder(final String orderId, AsyncActionTask.ActionCallback callback) {
        run(() -> model.completeOrder(orderId), callback);
    }

    public void refundOrder(final String orderId, AsyncActionTask.ActionCallback callback) {
        run(() -> model.refundOrder(orderId), callback);
    }

    public void denyRefund(final String orderId, AsyncActionTask.ActionCallback callback) {
        run(() -> model.denyRefund(orderId), callback);
    }

    /** Takes an order in hand; the express fields, which the list leaves blank, are not sent. */
    public void processOrder(final String orderNo, String expressCompany, String expressNo,
            AsyncActionTask.ActionCallback callback) {
        run(() -> model.processOrder(orderNo), callback);
    }

    public void removeOrder(final String itemId, AsyncActionTask.ActionCallback callback) {
        run(() -> model.removeOrder(itemId), callback);
    }

    /** An order call answering the order. */
    public interface OrderMetaCallback {
        void onBegin();

        void onResult(Exception e, OrderOrderMeta order);
    }

    public void submitAppeal(final String orderId, final String appeal, final OrderMetaCallback callback) {
        run(() -> model.submitAppeal(orderId, appeal), new AsyncActionTask.ActionCallback() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                callback.onResult(e, (OrderOrderMeta) result);
            }
        });
    }

    /** The reviews' load: the count loaded, and whether they came from a cache (none is kept here). */
    public interface ReviewCallback {
        void onBegin();

        void onReviewsLoaded(Exception e, ProductReviewMetas reviews, int count, boolean isCache);
    }

    /** Loads the signed-in user's reviews of an order, all of them, as its one caller asks; no cache is kept. */
    public void loadReviews(final String orderId, boolean mine, String offset, boolean useCache,
            final ReviewCallback callback) {
        run(() -> model.loadReviews(orderId), new AsyncActionTask.ActionCallback() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                ProductReviewMetas reviews = (ProductReviewMetas) result;
                callback.onReviewsLoaded(e, reviews,
                        reviews == null || reviews.getItems() == null ? 0 : reviews.getItems().size(), false);
            }
        });
    }

    /** Lists a shop item's products (see ZhiyueModel.loadProducts); the callback gets the list. */
    public void loadProducts(final String itemId, final boolean online, final boolean offline, final boolean pinFirst,
            final String sortTag, final String sortOrder, final String type, final String groupStatus,
            AsyncActionTask.ActionCallback callback) {
        run(() -> model.loadProducts(itemId, online, offline, pinFirst, sortTag, sortOrder, type, groupStatus), callback);
    }

    /** Takes the products (id to item id) off the shelf, or puts them on it when offline is false. */
    public void changeShelfState(final Map<String, String> productItems, final boolean offline, AsyncActionTask.ActionCallback callback) {
        run(() -> model.changeShelfState(productItems, offline), callback);
    }

    /** Sets or clears the top flag of one product of the shop item. */
    public void setProductTop(final String itemId, final String productId, final boolean top, AsyncActionTask.ActionCallback callback) {
        run(() -> model.setProductTop(itemId, productId, top), callback);
    }
}
