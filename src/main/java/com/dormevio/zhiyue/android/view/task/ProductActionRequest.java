package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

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
}
