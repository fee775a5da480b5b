/*
 * Opens the product edit screen from an options popup. It passes the item id and every product
 * field held by the provider to OrderProductDetailEditActivity, then dismisses the provider. The
 * provider is reached through the OrderProductEditOptions parent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditProductClickListener implements View.OnClickListener {

    final ShareItemProvider.OrderProductEditOptions parent;

    EditProductClickListener(ShareItemProvider.OrderProductEditOptions orderProductEditOptions) {
        parent = orderProductEditOptions;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The first argument, null, and the last two, true and 1, are passed as is. Every product
        // value is read from the provider, so its fields must be set before this click.
        OrderProductDetailEditActivity.start(parent.provider.activity, null, parent.provider.itemId, parent.provider.productTitle,
                parent.provider.productPrice, parent.provider.productDescription, parent.provider.productImages, parent.provider.productStock,
                parent.provider.productExtra, true, 1);
        // Dismissing only after the start call keeps all reads of the provider's fields ahead of
        // the dismissal.
        parent.provider.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
