package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key closes the dialog like cancel; other keys go on to the dialog. */
final class PriceDialogKeyListener implements DialogInterface.OnKeyListener {
    final PriceEditDialog priceDialog;

    PriceDialogKeyListener(PriceEditDialog priceDialog) {
        this.priceDialog = priceDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
        return true;
    }
}
