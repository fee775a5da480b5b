package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * ShareDialog's message dialog with a cancel button: the confirm listener runs once the dialog has
 * closed; the cancel button only closes it (no caller passes a cancel listener).
 */
public class ConfirmDialog {

    /** The confirm button's click. */
    public interface OnConfirmListener extends ShareDialog.ConfirmListener {
    }

    public static void show(Activity activity, LayoutInflater inflater, String title, String message,
            String button, OnConfirmListener listener, View.OnClickListener cancel) {
        ShareDialog.show(activity, inflater, title, message, button, true, listener);
    }
}
