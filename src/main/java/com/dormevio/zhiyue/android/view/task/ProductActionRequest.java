package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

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
