/*
 * Confirm listener for a dialog on OrderDetailEditActivity. When the user confirms, it opens
 * VipBindPhoneActivity from that activity, passing the fixed arguments shown, and it changes no
 * state of its own.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class BindPhoneClickListener implements ShareDialog.ConfirmListener {
        final OrderDetailEditActivity activity;

        BindPhoneClickListener(OrderDetailEditActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The three arguments are constants, so every confirmation starts the phone-binding
            // screen in exactly the same way.
            VipBindPhoneActivity.start(activity.getActivity(),
                    12, "", "bind");
            NBSEventTraceEngine.onClickEventExit();
        }

    }
