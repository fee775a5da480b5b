/*
 * Adapter for service account rows whose image row holds three square thumbnails sized to the
 * screen. The constructor computes one column width from the display width minus fixed margins.
 * createViewHolder gathers the row's views into a ServiceAccountViewHolder and applies that width
 * to each image frame. columnWidth is computed once at construction, so a later change in screen
 * width is not reflected unless a new adapter is built.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * 
 * 服务Adapter
 * 
 */

public class ServiceAccountAdapter<T> extends LoadMoreAdapter<T> {

    /**
     * The three margins are in dp, are scaled by density before use, and are read only in the
     * constructor.
     */
    private int left = 71; // 左边距
    private int spacing = 20; // 中间间距
    private int right = 15; // 右边距

    // 九宫格ITEM宽度
    private int columnWidth = 0;
    /**
     * Display density captured at construction and used to turn the dp margins into pixels.
     */
    float density;

    public ServiceAccountAdapter(Activity context, int layoutId, LoadMoreListView listView, View emptyDataView,
            BaseListAdapter.DataLoader dataLoader, LoadMoreAdapter.Callback callback) {
        // The margin fields already hold their values here, because field initializers run after
        // the super constructor returns and before this body.
        super(context, layoutId, listView, emptyDataView, dataLoader, callback);
        density = context.getResources().getDisplayMetrics().density;

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;

        // Worked example: a screen 1080 px wide at density 3.0 gives (1080 - 106 * 3) / 3 = 254 px
        // per column. The int cast truncates toward zero, and a screen narrower than the scaled
        // margins gives a negative width.
        columnWidth = (int) ((widthPixels - (left + spacing + right) * density) / 3.0F);
    }

    /**
     * Pixel width of each of the three square image frames, as set in the constructor.
     */
    public int getColumnWidth() {
        return columnWidth;
    }

    /**
     * Holds references to one service account row's views; the fields are public and are filled
     * only by createViewHolder.
     */
    public class ServiceAccountViewHolder extends BaseListAdapter.ViewHolder {
        public RoundImageView avatar; // 头像
        public TextView subtitle; // 副标题
        public ImageView verifiedIcon; // 认证标记
        public TextView age; // 年龄
        public TextView attention; // 关注度
        public TextView number; // 数量
        public TextView name;// 名称
        public TextView serviceObject; // 服务对象
        public TextView service1;// 服务内容1
        public TextView service2; // 服务内容2
        public TextView service3;// 服务内容3
        public TextView distance; // 距离

        public TextView desc; // 简介

        public RoundImageView image1;
        public RoundImageView image2;
        public RoundImageView image3;

        public TextView money1;
        public TextView money2;
        public TextView money3;

        /**
         * Frames around image1 to image3; createViewHolder replaces their layout params so each
         * frame is columnWidth square.
         */
        public FrameLayout imageFrame1;
        public FrameLayout imageFrame2;
        public FrameLayout imageFrame3;

        public LinearLayout imageContainer;
        public TextView orderNumber; // 订单数量
        public RatingBar ratingBar;// 星级
        public TextView telephone;// 电话
        public TextView officialTag;// 官方标签

        public View callLayout; // call
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        // The layout must contain each id used here: a missing id leaves its field null, and
        // because the imageFrame fields are dereferenced below, a missing frame throws
        // NullPointerException.
        ServiceAccountViewHolder holder = new ServiceAccountViewHolder();
        holder.avatar = (RoundImageView) view.findViewById(R.id.riv_isa);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_isa_sub);
        holder.verifiedIcon = (ImageView) view.findViewById(R.id.iv_isa_v);
        holder.age = (TextView) view.findViewById(R.id.tv_isa_age);
        holder.attention = (TextView) view.findViewById(R.id.tv_isa_attention);
        holder.number = (TextView) view.findViewById(R.id.tv_isa_number);
        holder.name = (TextView) view.findViewById(R.id.tv_isa_name);
        holder.serviceObject = (TextView) view.findViewById(R.id.tv_isa_service_obj);
        holder.service1 = (TextView) view.findViewById(R.id.tv_isa_service1);
        holder.service2 = (TextView) view.findViewById(R.id.tv_isa_service2);
        holder.service3 = (TextView) view.findViewById(R.id.tv_isa_service3);
        holder.distance = (TextView) view.findViewById(R.id.tv_isa_distance);
        holder.desc = (TextView) view.findViewById(R.id.tv_isa_desc);
        holder.image1 = (RoundImageView) view.findViewById(R.id.iv_isa_image1);
        holder.image2 = (RoundImageView) view.findViewById(R.id.iv_isa_image2);
        holder.image3 = (RoundImageView) view.findViewById(R.id.iv_isa_image3);
        holder.money1 = (TextView) view.findViewById(R.id.tv_isa_money1);
        holder.money2 = (TextView) view.findViewById(R.id.tv_isa_money2);
        holder.money3 = (TextView) view.findViewById(R.id.tv_isa_money3);
        holder.imageFrame1 = (FrameLayout) view.findViewById(R.id.fl_isa_image1);
        holder.imageFrame2 = (FrameLayout) view.findViewById(R.id.fl_isa_image2);
        holder.imageFrame3 = (FrameLayout) view.findViewById(R.id.fl_isa_image3);
        holder.imageContainer = (LinearLayout) view.findViewById(R.id.ll_isa_image_container);

        // 动态设置image的大小
        LinearLayout.LayoutParams i1p = new LinearLayout.LayoutParams(columnWidth, columnWidth, 1.0F);
        LinearLayout.LayoutParams i2p = new LinearLayout.LayoutParams(columnWidth, columnWidth, 1.0F);
        LinearLayout.LayoutParams i3p = new LinearLayout.LayoutParams(columnWidth, columnWidth, 1.0F);

        // These LinearLayout params take effect only when the frames' parent is a LinearLayout.
        // Each frame gets its own object so that no two views share mutable params, and weight 1.0
        // splits any extra width evenly.
        holder.imageFrame1.setLayoutParams(i1p);
        holder.imageFrame2.setLayoutParams(i2p);
        holder.imageFrame3.setLayoutParams(i3p);

        holder.orderNumber = (TextView) view.findViewById(R.id.tv_isa_order_number);
        holder.ratingBar = (RatingBar) view.findViewById(R.id.rb_isa_number);
        holder.telephone = (TextView) view.findViewById(R.id.tv_isa_telephone);
        holder.officialTag = (TextView) view.findViewById(R.id.tv_isa_guan);

        // callLayout is kept as a plain View, so any view type with this id is accepted.
        holder.callLayout = view.findViewById(R.id.ll_isa_call);
        return holder;
    }

}
