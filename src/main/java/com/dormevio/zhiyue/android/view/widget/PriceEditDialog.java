/*
 * Shows a full-screen price entry dialog for an activity, prefilled with a given price, and
 * reports the entered value through OnPriceSetListener. showPriceDialog inflates a fresh content
 * view on each call, wires the ok button to PriceConfirmClickListener and cancel to a plain
 * dismiss, dims the activity's window and then shows the dialog, while a delayed ShowKeyboardTask
 * focuses the field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;

public class PriceEditDialog {

    ZhiyueApplication application;
    final InputMethodManager inputMethodManager;
    LayoutInflater inflater;
    OnPriceSetListener listener;
    Activity activity;
    /**
     * Replaced on every showPriceDialog call, so it refers to the most recently shown dialog's
     * layout.
     */
    View contentView;

    public interface OnPriceSetListener {
        public void onPriceChanged(double price);
    }

    public PriceEditDialog(Activity activity, LayoutInflater inflater,
                           OnPriceSetListener listener) {
        this.activity = activity;
        this.inflater = inflater;
        this.application = (ZhiyueApplication) activity.getApplication();
        this.listener = listener;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void show(float price) {
        showPriceDialog(price, false);
    }

    public void showPriceDialog(final float price, boolean isClue) {
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        contentView = inflater.inflate(R.layout.dialog_price_edit, null);
        final EditText priceText = (EditText) contentView.findViewById(R.id.price);
        // The price_limit view is made visible only for isClue; otherwise it keeps its layout
        // default.
        if (isClue) {
            contentView.findViewById(R.id.price_limit).setVisibility(View.VISIBLE);
        }
        // The keyboard is requested 500 ms later on the main thread, after the dialog has had
        // time to appear.
        priceText.postDelayed(new ShowKeyboardTask(this, priceText), 500);
        // A price of exactly 0 leaves the field empty rather than showing a zero; any other value
        // goes through StringUtils.formatFloat.
        if (price == 0) {
            priceText.setText(null);
        } else {
            priceText.setText(StringUtils.formatFloat(price));
        }

        // Places the cursor after the last character so typing appends.
        priceText.setSelection(priceText.getText().toString().length());
        contentView.findViewById(R.id.text_ok).setOnClickListener(new PriceConfirmClickListener(this, priceText, dialog));
        // The cancel button passes a null cancel listener, so it only dismisses the dialog.
        contentView.findViewById(R.id.text_cancel).setOnClickListener(new DialogCancelClickListener(null, dialog));

        // The dim flag and alpha 0.7 are applied to the activity's own window, not the dialog's.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        dialog.setContentView(contentView);
        // Touches outside do not cancel the dialog; key events and dismissal go to
        // PriceDialogKeyListener and PriceDialogDismissListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new PriceDialogKeyListener(this));
        dialog.setOnDismissListener(new PriceDialogDismissListener(this));
        VdsAgent.showDialog(dialog);
    }
}
