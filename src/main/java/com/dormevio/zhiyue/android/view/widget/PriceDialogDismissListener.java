/*
 * Restores the activity window once the price dialog has closed, using the activity and input
 * method manager held by the PriceEditDialog it was built with.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.WindowManager;

/** However the dialog closes: undoes the dim it set on the activity and hides the keyboard. */
final class PriceDialogDismissListener implements DialogInterface.OnDismissListener {
    final PriceEditDialog priceDialog;

    PriceDialogDismissListener(PriceEditDialog priceDialog) {
        this.priceDialog = priceDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        priceDialog.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Alpha 1 makes the activity window fully opaque again. The attributes only take effect
        // once written back with setAttributes.
        WindowManager.LayoutParams params = priceDialog.activity.getWindow().getAttributes();
        params.alpha = 1f;
        priceDialog.activity.getWindow().setAttributes(params);
        priceDialog.inputMethodManager.hideSoftInputFromWindow(
                priceDialog.activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
