package com.dormevio.zhiyue.android;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/** The main page currently running, as the application holds it, with the model it uses. */
public class ShareItem {
    private Activity page;
    private ZhiyueModel model;

    /** Called by the main page when it starts. */
    public void setCurrent(Activity page, ZhiyueModel model) {
        this.page = page;
        this.model = model;
    }

    /** This item while a main page runs, else null. */
    public ShareItem getCurrent() {
        return page == null ? null : this;
    }

    public ZhiyueModel getZhiyueModel() {
        return model;
    }

    /** Ends the main page's session: its model is no longer handed out. */
    public void onTerminate() {
        model = null;
    }

    /** Closes the main page. */
    public void finish() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }
}
