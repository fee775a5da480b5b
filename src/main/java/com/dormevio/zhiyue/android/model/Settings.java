package com.dormevio.zhiyue.android.model;

import android.content.Context;

import com.dormevio.zhiyue.android.R;

/** The app's settings kept in its resources. */
public class Settings {
    final Context context;

    public Settings(Context context) {
        this.context = context;
    }

    /** The line a share names the app by. */
    public String getShareSource() {
        return context.getString(R.string.share_source);
    }
}
