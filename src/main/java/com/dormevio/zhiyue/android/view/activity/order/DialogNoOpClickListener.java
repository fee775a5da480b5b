/*
 * Confirm listener for the dialog that DeleteResultCallback shows when a removal fails. Its
 * onClick only calls the tracing enter and exit hooks, so confirming triggers no app action.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ShareDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class DialogNoOpClickListener implements ShareDialog.ConfirmListener {
        /**
         * Holds the DeleteResultCallback that created it; onClick does not read this field.
         */
        final DeleteResultCallback parent;

        DialogNoOpClickListener(DeleteResultCallback parent) {
            this.parent = parent;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Exit follows enter directly because there is no work in between.
            NBSEventTraceEngine.onClickEventExit();
        }
    }
