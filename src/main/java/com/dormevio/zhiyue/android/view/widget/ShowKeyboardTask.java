package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;

import java.util.TimerTask;

/**
 * Runs once on the main thread. It makes the price field focusable, focuses it, then calls the
 * keyboard toggle.
 */
class ShowKeyboardTask extends TimerTask {
    final PriceEditDialog priceDialog;
    final EditText editText;

    ShowKeyboardTask(PriceEditDialog priceDialog, EditText editText) {
        this.priceDialog = priceDialog;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.toggleSoftInput(editText, priceDialog.activity, false);
    }
}
