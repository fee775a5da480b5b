package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.NoticeUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OK button. Hands the typed price to the listener (an empty field is 0, as a 0 price shows empty)
 * and closes the dialog; a price that does not parse keeps it open with a toast.
 */
@NBSInstrumented
final class PriceConfirmClickListener implements View.OnClickListener {
    final PriceEditDialog priceDialog;
    final EditText priceText;
    final Dialog dialog;

    PriceConfirmClickListener(PriceEditDialog priceDialog, EditText priceText, Dialog dialog) {
        this.priceDialog = priceDialog;
        this.priceText = priceText;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String text = priceText.getText().toString().trim();
        try {
            double price = StringUtils.isBlank(text) ? 0 : Double.parseDouble(text);
            priceDialog.listener.onPriceChanged(price);
            dialog.dismiss();
        } catch (NumberFormatException e) {
            NoticeUtils.showToast(priceDialog.activity, R.string.price_format_error);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
