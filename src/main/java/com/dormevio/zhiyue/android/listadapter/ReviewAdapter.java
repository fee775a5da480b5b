/*
 * List adapter built on LoadMoreAdapter for review rows. Its own work is creating a
 * ReviewViewHolder whose fields are looked up once by view id in the row. The holder has a fixed
 * set of five image slots next to the text views and a horizontal scroll view.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class ReviewAdapter<T> extends LoadMoreAdapter<T> {

    /**
     * Holds references to one review row's views; all fields are public and are set only by
     * createViewHolder.
     */
    public class ReviewViewHolder extends BaseListAdapter.ViewHolder {
        public RoundImageView portrait;
        public TextView name;
        public TextView evaluation;
        public TextView userLevel; // 用户等级
        public TextView time; // 时间
        public HorizontalScrollView scrollView;
        public RoundImageView image1;
        public RoundImageView image2;
        public RoundImageView image3;
        public RoundImageView image4;
        public RoundImageView image5;
        public TextView like;
        public TextView reply;

    }

    public ReviewAdapter(Activity context, int layoutId, LoadMoreListView listView, View emptyDataView,
            BaseListAdapter.DataLoader dataLoader, LoadMoreAdapter.Callback callback) {
        super(context, layoutId, listView, emptyDataView, dataLoader, callback);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        // The row layout must contain each id looked up here: a missing id leaves its field null,
        // and a view of another type throws ClassCastException.
        ReviewViewHolder holder = new ReviewViewHolder();

        holder.portrait = (RoundImageView) view.findViewById(R.id.riv_ise_portrait);
        holder.name = (TextView) view.findViewById(R.id.tv_ise_name);
        holder.userLevel = (TextView) view.findViewById(R.id.tv_ise_user_level);
        holder.time = (TextView) view.findViewById(R.id.tv_ise_time);
        holder.evaluation = (TextView) view.findViewById(R.id.tv_ise_evaluation);
        holder.like = (TextView) view.findViewById(R.id.tv_ise_like);
        holder.reply = (TextView) view.findViewById(R.id.tv_ise_reply);
        holder.scrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_ise);
        // The five image ids and fields are fixed, so a row can reference at most five images.
        holder.image1 = (RoundImageView) view.findViewById(R.id.riv_ise_1);
        holder.image2 = (RoundImageView) view.findViewById(R.id.riv_ise_2);
        holder.image3 = (RoundImageView) view.findViewById(R.id.riv_ise_3);
        holder.image4 = (RoundImageView) view.findViewById(R.id.riv_ise_4);
        holder.image5 = (RoundImageView) view.findViewById(R.id.riv_ise_5);

        return holder;
    }

}
