package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * A popup showing a text: with an action button (and cancel) when a listener is given, the dialog
 * closing before the listener runs, as in ShareDialog; else with an OK button that closes it.
 */
public class PopupDialog {

    /** The action button's click. */
    public interface OnButtonClickListener extends View.OnClickListener {
    }

    public static AlertDialog show(Activity activity, String title, String text, String button,
            final OnButtonClickListener listener) {
        if (listener == null) {
            return new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
        return ShareDialog.show(activity, activity.getLayoutInflater(), title, text, button, true, listener::onClick);
    }
}
