/*
 * Receives the loaded reviews for an order with a single product, and is created by
 * ReviewProductClickListener only when the order holds exactly one product. onBegin shows the
 * header progress bar. onReviewsLoaded always hides it, then opens ProductCommentCustomerActivity
 * with the order's only product and its first review, or shows a toast on failure. The count and
 * isCache arguments are not read.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;

class ReviewProductCallback implements ProductActionRequest.ReviewCallback {

    final ReviewProductClickListener parent;
    final OrderOrderMeta meta;
    final String orderId;

    ReviewProductCallback(ReviewProductClickListener reviewProductClickListener, OrderOrderMeta orderOrderMeta,
            String orderId) {
        parent = reviewProductClickListener;
        meta = orderOrderMeta;
        this.orderId = orderId;
    }

    @Override
    public void onReviewsLoaded(Exception e, ProductReviewMetas productReviewMetas, int count, boolean isCache) {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e == null && productReviewMetas != null) {
            // The first review is taken when the list has items. A null or empty list yields null,
            // and the screen still opens for writing a new review.
            ProductReviewMeta productReviewMeta = productReviewMetas.getItems() == null
                    || productReviewMetas.getItems().size() == 0 ? null
                    : productReviewMetas.getItems().get(0);
            // get(0) depends on this callback existing only for a one-product order. The value 5
            // is passed as is.
            ProductCommentCustomerActivity.start(parent.holder.activity.getActivity(),
                    meta.getProducts().get(0), productReviewMeta, orderId, 5);
        } else {
            // Runs on an exception or a null result. If the exception is absent, the toast shows
            // action_fail and ":" with nothing after it.
            ToastUtils.showToast(parent.holder.activity.getActivity(),
                    parent.holder.activity.getString(R.string.action_fail) + ":" + (e != null ? e.getMessage() : ""));
        }
    }

    @Override
    public void onBegin() {
        // onReviewsLoaded hides this bar on both the success path and the failure path.
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }
}
