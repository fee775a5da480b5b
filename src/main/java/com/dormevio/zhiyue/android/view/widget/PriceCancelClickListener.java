package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** Cancel button. Closes the dialog; the listener hears of no price. */
@NBSInstrumented
final class PriceCancelClickListener implements View.OnClickListener {
    final PriceEditDialog priceDialog;
    final Dialog dialog;

    PriceCancelClickListener(PriceEditDialog priceDialog, Dialog dialog) {
        this.priceDialog = priceDialog;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
