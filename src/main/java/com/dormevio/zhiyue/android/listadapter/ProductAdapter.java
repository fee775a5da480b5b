/*
 * List adapter built on LoadMoreAdapter for product rows. Its own work is creating a
 * ProductViewHolder for a row view, looking up each of the row's views once by its id and keeping
 * the references in the holder.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class ProductAdapter<T> extends LoadMoreAdapter<T> {

    /**
     * Holds references to one product row's views; its fields are public and are set only by
     * createViewHolder.
     */
    public class ProductViewHolder extends BaseListAdapter.ViewHolder {
        public RoundImageView portrait;
        public TextView name;
        public TextView status;
        public RoundImageView bigPortrait;
        public TextView desc;
        public TextView money;
        public View actionLayout;
        public Button cancelButton;
        public Button orderButton;
        public Button shareButton;

    }

    /**
     * All arguments go unchanged to LoadMoreAdapter.
     */
    public ProductAdapter(Activity context, int layoutId, LoadMoreListView listView, View emptyDataView,
            BaseListAdapter.DataLoader dataLoader, LoadMoreAdapter.Callback callback) {
        super(context, layoutId, listView, emptyDataView, dataLoader, callback);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        // The row layout must contain every id looked up below: a missing id leaves that field
        // null, and a view of another type throws ClassCastException at the cast.
        ProductViewHolder holder = new ProductViewHolder();
        holder.portrait = (RoundImageView) view.findViewById(R.id.riv_isi_portrait);
        holder.name = (TextView) view.findViewById(R.id.tv_isi_name);
        holder.status = (TextView) view.findViewById(R.id.tv_isi_status);
        holder.bigPortrait = (RoundImageView) view.findViewById(R.id.riv_isi_portrait_big);
        holder.desc = (TextView) view.findViewById(R.id.tv_isi_desc);
        holder.money = (TextView) view.findViewById(R.id.tv_isi_money);
        // actionLayout is kept as a plain View, so any view type with this id is accepted.
        holder.actionLayout = view.findViewById(R.id.ll_isc_action);
        holder.cancelButton = (Button) view.findViewById(R.id.bt_isc_cancle);
        holder.orderButton = (Button) view.findViewById(R.id.bt_isc_order);
        holder.shareButton = (Button) view.findViewById(R.id.bt_isc_share);
        return holder;
    }

}
