/*
 * Click handler that closes an OrderDeleteActivity. It finishes the activity without starting any
 * delete request and without setting a result, so pressing it leaves the order untouched.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class CloseClickListener implements View.OnClickListener {
        final OrderDeleteActivity activity;

        CloseClickListener(OrderDeleteActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // No other work follows finish(); only the tracing exit call runs after it.
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
