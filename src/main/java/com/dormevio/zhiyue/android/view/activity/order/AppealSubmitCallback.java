/*
 * Receives the result of an appeal submission and updates the appeal screen. On success it stores
 * the returned order on the activity and rebuilds the views; otherwise it reports the error.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.NoticeUtils;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;

class AppealSubmitCallback implements ProductActionRequest.OrderMetaCallback {
        final OrderCustomerAppealActivity activity;

        AppealSubmitCallback(OrderCustomerAppealActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void onResult(Exception exception, OrderOrderMeta order) {
            // Both conditions must hold for success. A null order with no exception also goes to
            // the error branch, which then passes a null exception to showError.
            if (exception == null && order != null) {
                activity.order = order;
                // initView runs after the order field is replaced, so the rebuilt views read the
                // returned order rather than the one shown before.
                activity.initView();
            } else {
                NoticeUtils.showError(activity.getActivity(), exception);
            }
        }
    }
