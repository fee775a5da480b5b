/*
 * Click handler for the appeal submit button. It trims the text in the given EditText and, if
 * anything is left, sends it with the current order's id through ProductActionRequest, handing the
 * response to AppealSubmitCallback. Empty input only shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.NoticeUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class AppealSubmitClickListener implements View.OnClickListener {
        final OrderCustomerAppealActivity activity;
        final EditText appealText;

        AppealSubmitClickListener(OrderCustomerAppealActivity activity, EditText appealText) {
            this.activity = activity;
            this.appealText = appealText;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // The VdsAgent and NBSEventTraceEngine calls are tracing hooks. Every enter call must
            // be matched by the onClickEventExit at the end of the method.
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // trim() lets input made only of spaces count as blank. For example, "  late  " is
            // sent as "late".
            String appeal = appealText.getText().toString().trim();
            if (StringUtils.isNotBlank(appeal)) {
                // activity.order must already be set, because its order id is read here. The
                // request is built from the application's app model on each click.
                new ProductActionRequest(((ZhiyueApplication) activity
                        .getApplication()).getAppModel()).submitAppeal(
                        activity.order.getOrderId(), appeal,
                        new AppealSubmitCallback(activity));
            } else
                NoticeUtils.showToast(activity, R.string.order_customer_appeal_blank);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
