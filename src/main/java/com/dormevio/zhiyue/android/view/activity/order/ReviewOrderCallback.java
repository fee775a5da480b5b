/*
 * Is created by ReviewOrderClickListener only for orders with exactly one product, and keeps that
 * listener, the order and its id. onBegin shows the header progress bar. onReviewsLoaded hides the
 * bar on every path and then either opens the review screen with the first loaded review or shows
 * a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;

/**
 * Opens the single-product review screen after the order's reviews have loaded. The count and cache
 * flag are not used.
 */
class ReviewOrderCallback implements ProductActionRequest.ReviewCallback {

    final ReviewOrderClickListener parent;
    final OrderOrderMeta meta;
    final String orderId;

    ReviewOrderCallback(ReviewOrderClickListener reviewOrderClickListener, OrderOrderMeta orderOrderMeta, String orderId) {
        parent = reviewOrderClickListener;
        meta = orderOrderMeta;
        this.orderId = orderId;
    }

    @Override
    public void onReviewsLoaded(Exception e, ProductReviewMetas productReviewMetas, int count, boolean isCache) {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e == null && productReviewMetas != null) {
            // Only the first review is used. A null or empty item list gives null, and the screen
            // still opens with no prior review.
            ProductReviewMeta productReviewMeta = productReviewMetas.getItems() == null
                    || productReviewMetas.getItems().size() == 0 ? null
                    : productReviewMetas.getItems().get(0);
            // get(0) relies on the listener creating this callback only when the order has exactly
            // one product. The value 5 is passed as is.
            ProductCommentCustomerActivity.start(parent.holder.activity.getActivity(),
                    meta.getProducts().get(0), productReviewMeta, orderId, 5);
        } else {
            // Reached when there is an exception or a null result. With no exception, the toast
            // reads action_fail followed by ":" alone.
            ToastUtils.showToast(parent.holder.activity.getActivity(),
                    parent.holder.activity.getString(R.string.action_fail) + ":" + (e != null ? e.getMessage() : ""));
        }
    }

    @Override
    public void onBegin() {
        // The bar shown here is hidden at the start of onReviewsLoaded.
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }
}
