package com.dormevio.zhiyue.android.utils;

import android.view.View;

/** Guards a view against a double tap: it stays disabled for a moment after a click. */
public class ViewClickHelper {
    static final long GUARD_MILLIS = 1000;

    public static void onClicked(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, GUARD_MILLIS);
    }
}
