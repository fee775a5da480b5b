/*
 * Runs the placed-orders list. onCreate makes one ProductActionRequest and a LoadMoreAdapter,
 * which calls loadOrders for each page and uses an OrderPlacedItemHolder for each row;
 * pull-to-refresh calls refreshOrders, which reloads page 1. Each row's buttons carry the row's
 * current order in their view tags, and the listener classes act on it through the holder's
 * activity field. Order actions finish in OrderActionCallback, which bumps changedOrderCount and
 * reloads.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * The signed-in user's placed orders, a page at a time; each row shows the actions its order's
 * status allows. A screen that comes back with RESULT_OK (as the delete screen does) reloads the list.
 */
public class OrderPlacedListActivity extends Activity {
    /**
     * A page counts as full at 10 orders, and only a full page tells the adapter that more may
     * follow.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Request code for the delete screen. onActivityResult does not check it; any RESULT_OK
     * reloads.
     */
    static final int REQUEST_DELETE = 2;

    /**
     * The single request object that all loads on this screen go through.
     */
    ProductActionRequest orderActions;
    /**
     * Incremented by OrderActionCallback after each successful order action.
     */
    int changedOrderCount;
    LoadMoreListView listView;
    LoadMoreAdapter<OrderOrderMeta> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed_list);
        orderActions = new ProductActionRequest(((ZhiyueApplication) getApplication()).getAppModel());
        listView = (LoadMoreListView) findViewById(R.id.list_orders);
        // A pull reloads from page 1, the same as after a successful action.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshOrders();
            }
        });
        // createViewHolder is overridden so every row holder is an OrderPlacedItemHolder. That is
        // what makes the cast in the bind lambda hold.
        adapter = new LoadMoreAdapter<OrderOrderMeta>(this, R.layout.list_item_order_placed, listView,
                findViewById(R.id.text_empty), this::loadOrders,
                (holder, item, position) -> ((OrderPlacedItemHolder) holder).bind((OrderOrderMeta) item)) {
            @Override
            public BaseListAdapter.ViewHolder createViewHolder(View view) {
                return new OrderPlacedItemHolder(OrderPlacedListActivity.this, view);
            }
        };
    }

    /** Loads a page of orders; page 1 replaces the list. */
    void loadOrders(final int page) {
        // Every call, whatever the page, toggles the same header progress view.
        orderActions.loadPlacedOrders(page, PAGE_SIZE, new AsyncActionTask.ActionCallback() {
            @Override
            public void onBegin() {
                findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void handle(Exception e, Object result, int count) {
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                // The pull-to-refresh indicator is ended on success and on failure, whichever
                // started the load.
                listView.onRefreshComplete();
                // On failure the adapter gets nothing, so the rows already shown stay.
                if (e != null) {
                    showMessageText(getString(R.string.action_fail) + e.getMessage());
                } else {
                    // The third argument says another page may follow: 10 orders give true, 7 give
                    // false.
                    adapter.onPageLoaded(page, (List<OrderOrderMeta>) result, count == PAGE_SIZE);
                }
            }
        });
    }

    void refreshOrders() {
        loadOrders(1);
    }

    void showMessage(int resId) {
        ToastUtils.show(this, resId);
    }

    void showMessageText(String text) {
        ToastUtils.show(this, text);
    }

    Activity getActivity() {
        return this;
    }

    /**
     * Reloads on RESULT_OK from any started screen; a cancelled one leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            refreshOrders();
        }
    }

    /** One order row: its order is bound to each button, shown only for the statuses it fits. */
    static class OrderPlacedItemHolder extends BaseListAdapter.ViewHolder {
        /**
         * BUTTONS, STATUSES and the constructor's listeners line up by index: entry i of each
         * belongs to the same button, and all three hold nine entries.
         */
        static final int[] BUTTONS = {R.id.btn_order_pay, R.id.btn_order_process, R.id.btn_order_complete,
                R.id.btn_order_refund, R.id.btn_order_deny_refund, R.id.btn_order_review, R.id.btn_order_shop_comment,
                R.id.btn_order_appeal, R.id.btn_order_delete};
        /** For each button, a bit per status it is shown for (see OrderOrderMeta). */
        static final int[] STATUSES = {1, 1 << 1, 1 << 2, 1 << 3, 1 << 3, 1 << 4, 1 << 4, 1 << 6, 1 << 4 | 1 << 5};

        final OrderPlacedListActivity activity;
        final LayoutInflater inflater;
        final View view;
        /**
         * Set by showProgress; a later call replaces the reference.
         */
        ProgressDialog progressDialog;

        OrderPlacedItemHolder(final OrderPlacedListActivity activity, View view) {
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
            this.view = view;
            // The appeal and delete buttons read the order from their own tag at tap time, not
            // when the holder is made.
            View.OnClickListener[] listeners = {new PayOrderClickListener(this), new OrderActionClickListener(this),
                    new ConfirmOrderClickListener(this), new RefundOrderClickListener(this),
                    new DenyRefundClickListener(this), new ReviewOrderClickListener(this),
                    new ShopCommentClickListener(this),
                    v -> OrderCustomerAppealActivity.start(activity, getOrderMeta(v)),
                    v -> OrderDeleteActivity.start(activity, getOrderMeta(v).getOrderId(), REQUEST_DELETE)};
            for (int i = 0; i < BUTTONS.length; i++) {
                view.findViewById(BUTTONS[i]).setOnClickListener(listeners[i]);
            }
            // The products text has its own listener, outside BUTTONS, and reads the tag that bind
            // sets.
            view.findViewById(R.id.text_order_products).setOnClickListener(new ReviewProductClickListener(this));
        }

        void bind(OrderOrderMeta order) {
            ((TextView) view.findViewById(R.id.text_order)).setText(describe(activity, order));
            StringBuilder products = new StringBuilder();
            for (OrderProductCountMeta product : order.getProducts()) {
                products.append(product.getName()).append(" ×").append(product.getCount()).append('\n');
            }
            TextView productsText = (TextView) view.findViewById(R.id.text_order_products);
            // Each product becomes one line, with the trailing newline trimmed. For example, Tea
            // ×2 and Cake ×1 give two lines with no blank line at the end.
            productsText.setText(products.toString().trim());
            // Tapping the products of a completed order reviews them.
            productsText.setTag(order.getStatus() == 4 ? order : null);
            for (int i = 0; i < BUTTONS.length; i++) {
                View button = view.findViewById(BUTTONS[i]);
                // The tag is set on every bind, so a tap always reaches the row's current order.
                button.setTag(order);
                // A button shows when its mask has the status's bit. Status 4 gives bit 16:
                // review, shop comment and delete (mask 48) show, while refund (mask 8) hides.
                // Status 5 shows only delete, and status 7 matches no button.
                button.setVisibility((STATUSES[i] & 1 << order.getStatus()) != 0 ? View.VISIBLE : View.GONE);
            }
        }

        /** The order bound to a view of the row, or null. */
        OrderOrderMeta getOrderMeta(View v) {
            // Returns null when the view holds no order, as the products text does unless the
            // status is 4.
            return (OrderOrderMeta) v.getTag();
        }

        void showProgress(int resId) {
            // A dialog with no title and the given message.
            progressDialog = ProgressDialog.show(activity, null, activity.getString(resId));
        }
    }

    /** An order's number, status and amount in one line. */
    static String describe(Activity activity, OrderOrderMeta order) {
        // The status indexes the order_status string array, so it must lie within that array. The
        // format takes the order id, the status name and the amount.
        return activity.getString(R.string.order_row_format, order.getOrderId(),
                activity.getResources().getStringArray(R.array.order_status)[order.getStatus()], order.getAmount());
    }
}
