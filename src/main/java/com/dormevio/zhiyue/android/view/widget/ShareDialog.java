/*
 * Builds and shows an AlertDialog, then replaces the positive button's click handler, because
 * AlertDialog.getButton returns the button only after the dialog is shown. The seven-argument form
 * delegates to the full one with cancelable set to true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A message dialog with one confirm button, and a cancel button when asked; the dialog closes
 * before the confirm listener runs.
 */
public class ShareDialog {

    /** The confirm button's click. */
    public interface ConfirmListener extends View.OnClickListener {
    }

    public static AlertDialog show(Activity activity, LayoutInflater inflater, String title, String message,
            String button, boolean showCancel, ConfirmListener listener) {
        // Cancelable is true here, so the back key can close the dialog without the listener
        // running.
        return show(activity, inflater, title, message, button, showCancel, true, listener);
    }

    public static AlertDialog show(Activity activity, LayoutInflater inflater, String title, String message,
            String button, boolean showCancel, boolean cancelable, final ConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(button, null);
        if (showCancel) {
            // A negative button with a null listener only closes the dialog.
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        final AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        // Returned so callers can keep or dismiss it; PopupDialog hands it straight back to its
        // own caller.
        return dialog;
    }
}
