package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Stand-in for the GrowingIO analytics SDK's VdsAgent: the analytics service is not rebuilt, so
 * the event hooks record nothing; showDialog shows the dialog as the real agent does.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }
}
