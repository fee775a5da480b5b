package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * ShareDialog's message dialog with a cancel button: the confirm listener runs once the dialog has
 * closed; cancel, when given, runs on the cancel button after it closes the dialog.
 */
public class ConfirmDialog {

    /** The confirm button's click. */
    public interface OnConfirmListener extends ShareDialog.ConfirmListener {
    }

    public static AlertDialog show(Activity activity, LayoutInflater inflater, String title, String message,
            String button, OnConfirmListener listener, final View.OnClickListener cancel) {
        final AlertDialog dialog = ShareDialog.show(activity, inflater, title, message, button, true, listener);
        if (cancel != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    cancel.onClick(v);
                }
            });
        }
        return dialog;
    }
}
