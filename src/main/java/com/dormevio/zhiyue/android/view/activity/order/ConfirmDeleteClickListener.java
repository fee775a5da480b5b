/*
 * Click handler that confirms a deletion on OrderDeleteActivity. It reads the item id from the
 * intent that launched the activity and passes it, together with the string "1", to the activity's
 * deleteOrder.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class ConfirmDeleteClickListener implements View.OnClickListener {
        final OrderDeleteActivity activity;

        ConfirmDeleteClickListener(OrderDeleteActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // getStringExtra returns null when the launching intent has no "itemId" extra. In that
            // case deleteOrder receives null as its first argument.
            activity.deleteOrder(activity.getIntent().getStringExtra("itemId"), String.valueOf(1));
            NBSEventTraceEngine.onClickEventExit();
        }
    }
