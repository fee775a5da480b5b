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
}
