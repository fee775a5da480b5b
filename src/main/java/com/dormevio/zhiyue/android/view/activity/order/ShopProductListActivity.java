/*
 * Lists the products of one shop item, loaded through ProductActionRequest, and lets the shop
 * check rows for batch actions or open one row's options. onCreate reads the item and shop from
 * the Intent, wires the sort tab and the batch buttons, then resets the selection and requests the
 * list. On success ProductListCallback stores the result, clears the expanded row and the flags,
 * and hands the list to ProductAdapter. Each row's ProductViewHolder reads its checked flag from
 * the adapter's checkedStates and writes changes back through updateSelection, which also replaces
 * the static selectedStates and updates the count text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.NoticeUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.loader.BitmapLoader;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A shop item's products, by creation time (its tab flips the order). Each row can be checked for
 * the batch online and offline buttons; its arrow opens its options: off or on the shelf, top or
 * untop, recommend, apply, edit. The item and the shop come from the Intent; the item defaults to
 * the stand-in server's shop.
 */
public class ShopProductListActivity extends Activity {
    /**
     * Used when the Intent has no itemId or shopId extra; because hasExtra is checked rather than
     * null, an extra that is present but set to null stays null.
     */
    static final String DEFAULT_ITEM_ID = "5001";
    static final String DEFAULT_SHOP_ID = "3001";

    /** Checked flag by row position, shared by the rows and the batch buttons. */
    static Map<Integer, Boolean> selectedStates = new HashMap<>();

    List<OrderProductMeta> productList = new ArrayList<>();
    ProductAdapter productAdapter;
    /**
     * The product whose options row is open; each load sets it to null, so every row starts
     * closed.
     */
    OrderProductMeta expandedProduct;
    /**
     * Set in bind to the expanded product, and not cleared there when no row is expanded.
     */
    OrderProductMeta currentProduct;
    String itemId;
    String shopId;
    String shopName;
    String shopAddress;
    String shopPhone;
    String shopImage;
    int shopType;
    /**
     * Passed unchanged to loadProducts by every reload, so any change to these before
     * reloadProducts decides the order of the next list.
     */
    String sortTag = "1";
    String sortOrder = "0";
    boolean createOrderFlag = true;
    boolean sellOrderFlag;
    boolean stockOrderFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_list);
        itemId = getIntent().hasExtra("itemId") ? getIntent().getStringExtra("itemId") : DEFAULT_ITEM_ID;
        shopId = getIntent().hasExtra("shopId") ? getIntent().getStringExtra("shopId") : DEFAULT_SHOP_ID;
        shopName = getIntent().getStringExtra("shopName");
        shopAddress = getIntent().getStringExtra("shopAddress");
        shopPhone = getIntent().getStringExtra("shopPhone");
        shopImage = getIntent().getStringExtra("shopImage");
        shopType = getIntent().getIntExtra("shopType", 0);
        // The adapter must exist before resetSelection runs, because resetSelection hands it the
        // fresh flag map.
        productAdapter = new ProductAdapter();
        ((ListView) findViewById(R.id.list_product)).setAdapter(productAdapter);
        findViewById(R.id.text_tag_create).setOnClickListener(new TagTabClickListener(this,
                (ImageView) findViewById(R.id.img_tag_create), (ImageView) findViewById(R.id.img_tag_sell),
                (ImageView) findViewById(R.id.img_tag_stock)));
        findViewById(R.id.text_batch_online).setOnClickListener(new BatchOnlineClickListener(this));
        findViewById(R.id.text_batch_offline).setOnClickListener(new BatchOfflineClickListener(this));
        // On this first call productList is still empty, so the map is empty and the count reads 0
        // until a load fills the list.
        resetSelection();
        reloadProducts();
    }

    Activity getActivity() {
        return this;
    }

    void showNotice(int resId) {
        NoticeUtils.showToast(this, resId);
    }

    void showNoticeText(String text) {
        ToastUtils.showToast(this, text);
    }

    /** Unchecks every row: a fresh map of false flags, shared by the rows and the batch buttons. */
    void resetSelection() {
        // Builds a new map instead of clearing the old one, so a holder that still keeps the
        // previous map shares no flags with the new list. Example: with three products the map
        // becomes {0=false, 1=false, 2=false}.
        selectedStates = new HashMap<>();
        for (int i = 0; i < productList.size(); i++) {
            selectedStates.put(i, false);
        }
        productAdapter.checkedStates = selectedStates;
        showSelectedCount(0);
    }

    void showSelectedCount(int count) {
        ((TextView) findViewById(R.id.text_selected_count)).setText(getString(R.string.product_selected_count, count));
    }

    /** Lists the products again in the current sort. */
    void reloadProducts() {
        // The three true flags and the two "-1" arguments are passed as they stand; the result or
        // error comes back to a new ProductListCallback.
        new ProductActionRequest(((ZhiyueApplication) getApplication()).getAppModel()).loadProducts(itemId, true, true,
                true, sortTag, sortOrder, "-1", "-1", new ProductListCallback());
    }

    /** The arrow of a sort tab: up for ascending, down for descending. */
    void setSortArrow(ImageView arrow, boolean ascending) {
        arrow.setImageResource(ascending ? R.drawable.ico_up_product : R.drawable.ico_down_product);
    }

    /** Shows the listed products; header_progress shows while they load. */
    class ProductListCallback implements AsyncActionTask.ActionCallback {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handle(Exception e, Object result, int count) {
            // The progress view hides on success and on failure alike; on failure the toast shows
            // action_fail's text followed by the exception message, and the shown list, flags and
            // expanded row stay as they were.
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (e != null) {
                showNoticeText(getString(R.string.action_fail) + e.getMessage());
                return;
            }
            productList = (List<OrderProductMeta>) result;
            // Order matters: the expanded row is dropped and the flags are rebuilt for the new
            // list's size before the adapter rebinds, so every bound position finds a flag.
            expandedProduct = null;
            resetSelection();
            productAdapter.setProducts(productList);
        }
    }

    /** The product rows, each bound by its ProductViewHolder; checkedStates holds their flags. */
    class ProductAdapter extends BaseListAdapter<OrderProductMeta> {
        /**
         * Keyed by row position, not by product, so the flags belong to positions and are rebuilt
         * whenever the list changes.
         */
        Map<Integer, Boolean> checkedStates;

        ProductAdapter() {
            super(ShopProductListActivity.this, R.layout.list_item_shop_product);
        }

        /**
         * Clears and refills the base adapter's items rather than swapping in the list, then asks
         * the ListView to rebind its rows.
         */
        void setProducts(List<OrderProductMeta> products) {
            items.clear();
            items.addAll(products);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ProductViewHolder(ShopProductListActivity.this, view);
        }

        @Override
        protected void bindView(ViewHolder holder, OrderProductMeta product, int position) {
            ((ProductViewHolder) holder).bind(product, position);
        }
    }

    /** One product row; its options show when its product is the expanded one. */
    static class ProductViewHolder extends BaseListAdapter.ViewHolder {
        final ShopProductListActivity activity;
        final View view;
        final CheckBox check;
        final ImageView image;
        final TextView name;
        final TextView price;
        final ImageView optionArrow;
        final View options;
        final TextView putaway;
        final TextView top;
        Map<Integer, Boolean> selectionStates;
        /**
         * The URL last loaded into this row's image, so that rebinding a reused row to the same
         * image does not load it again.
         */
        String imageUrl;

        ProductViewHolder(ShopProductListActivity activity, View view) {
            this.activity = activity;
            this.view = view;
            check = (CheckBox) view.findViewById(R.id.check_product);
            image = (ImageView) view.findViewById(R.id.img_product);
            name = (TextView) view.findViewById(R.id.text_product_name);
            price = (TextView) view.findViewById(R.id.text_product_price);
            optionArrow = (ImageView) view.findViewById(R.id.img_product_option);
            options = view.findViewById(R.id.lay_product_option);
            putaway = (TextView) view.findViewById(R.id.text_product_putaway);
            top = (TextView) view.findViewById(R.id.text_product_top);
            // Recommend and apply are wired once per holder and given only the holder; the entries
            // whose text or listener depends on the product are set again in each bind.
            view.findViewById(R.id.text_product_recommend).setOnClickListener(new RecommendClickListener(this));
            view.findViewById(R.id.text_product_apply).setOnClickListener(new ProductApplyClickListener(this));
        }

        void bind(OrderProductMeta product, int position) {
            selectionStates = activity.productAdapter.checkedStates;
            // Unboxes the flag for this position, so the map must hold an entry for every row
            // position, as resetSelection makes sure.
            check.setChecked(selectionStates.get(position));
            check.setOnClickListener(new ItemSelectClickListener(this, position, activity.productList));
            name.setText(product.getName());
            price.setText(activity.getString(R.string.product_price_stock, StringUtils.formatFloat(product.getPrice()), product.getStock()));
            String url = product.getImages() == null || product.getImages().isEmpty() ? null : product.getImages().get(0);
            // Example: a row reused from a product with image a for one with image b clears the
            // image, shows progress_bar and loads b, while a rebind with a again skips the load;
            // with no image (null) it always clears the image and hides the progress bar.
            if (url == null || !url.equals(imageUrl)) {
                imageUrl = url;
                image.setImageDrawable(null);
                view.findViewById(R.id.progress_bar).setVisibility(url == null ? View.GONE : View.VISIBLE);
                if (url != null) {
                    new BitmapLoader().load(url, image, new ProductImageLoadCallback(this));
                }
            }
            // An identity comparison, so after a reload replaces the product objects no row counts
            // as expanded.
            boolean expanded = product == activity.expandedProduct;
            optionArrow.setImageResource(expanded ? R.drawable.product_item_option_up : R.drawable.product_item_option_down);
            // Both turns, -180 and 180 degrees, are built on every bind and handed to the arrow's
            // listener; each one carries the product whose options it opens or closes.
            optionArrow.setOnClickListener(new OptionArrowClickListener(this, product, arrowTurn(-180, product), arrowTurn(180, product)));
            options.setVisibility(expanded ? View.VISIBLE : View.GONE);
            if (expanded) {
                activity.currentProduct = product;
                putaway.setText(product.isOffline() ? R.string.btn_product_putaway : R.string.btn_product_undercarriage);
                // The text and the listener of the shelf and top entries follow the product's
                // offline and pinned flags, and are chosen again on every bind of the expanded
                // row.
                putaway.setOnClickListener(product.isOffline() ? new UndercarriageClickListener(this) : new PutawayClickListener(this));
                top.setText(product.isProductPin() ? R.string.btn_untop_product : R.string.btn_top_product_shop);
                top.setOnClickListener(product.isProductPin() ? new TopClickListener(this) : new TopToggleClickListener(this));
                view.findViewById(R.id.text_product_edit).setOnClickListener(new ProductEditClickListener(this, product));
            }
        }

        /** Half a turn of the option arrow; at its end the product's options open or close. */
        Animation arrowTurn(float degrees, OrderProductMeta product) {
            // Rotates about the arrow's own centre, with the pivots at half its width and half its
            // height, over 200 ms.
            Animation animation = new RotateAnimation(0, degrees, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(200);
            animation.setAnimationListener(new OptionAnimationListener(this, product));
            return animation;
        }

        /** Takes a row's changed flags as the selection and shows how many products are checked. */
        void updateSelection(Map<Integer, Boolean> states, List<OrderProductMeta> products) {
            // This assigns the outer class's static selectedStates, so the batch buttons and later
            // binds see the map the row changed.
            selectedStates = states;
            activity.productAdapter.checkedStates = states;
            int count = 0;
            // Counts only TRUE entries for positions inside the list, and a missing entry counts
            // as unchecked. Example: {0=true, 1=false, 2=true} over three products shows 2.
            for (int i = 0; i < products.size(); i++) {
                if (Boolean.TRUE.equals(states.get(i))) {
                    count++;
                }
            }
            activity.showSelectedCount(count);
            activity.productAdapter.notifyDataSetChanged();
        }
    }
}
