/*
 * Both paths use the system InputMethodManager: hiding goes through the view's window token, while
 * showing needs the view to take focus first.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard for a view. */
public class KeyboardUtils {

    public static void hideSoftInput(View view, Context context, boolean clearFocus) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (clearFocus) {
            view.clearFocus();
        }
    }

    public static void toggleSoftInput(View view, Context context, boolean hide) {
        if (hide) {
            // Passes false, so hiding through toggle never clears the view's focus.
            hideSoftInput(view, context, false);
        } else {
            // Focus must come first, because showSoftInput acts on the view that holds input
            // focus.
            view.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }
}
