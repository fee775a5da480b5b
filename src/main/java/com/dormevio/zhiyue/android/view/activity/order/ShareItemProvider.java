/*
 * Builds a bottom popup of product options and keeps the product's fields for its entries to use.
 * The constructor stores every field before it builds OrderProductEditOptions, whose constructor
 * inflates the options layout from the provider's activity and gives itself to the edit entry's
 * listener, so that listener gets the options object, which holds the provider and its fields.
 * Callers then show the popup against a view and dismiss it when done.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;

/**
 * A popup of options over a product the caller names by its fields; its edit entry opens the
 * product edit screen with them. A tap outside closes it.
 */
public class ShareItemProvider {
    final Activity activity;
    final String itemId;
    final String productTitle;
    final float productPrice;
    final String productDescription;
    final ArrayList<String> productImages;
    final String productStock;
    final String productExtra;
    final PopupWindow popupWindow;

    public ShareItemProvider(Activity activity, String itemId, String productTitle, float productPrice,
            String productDescription, ArrayList<String> productImages, String productStock, String productExtra) {
        this.activity = activity;
        this.itemId = itemId;
        this.productTitle = productTitle;
        this.productPrice = productPrice;
        this.productDescription = productDescription;
        this.productImages = productImages;
        this.productStock = productStock;
        this.productExtra = productExtra;
        // The fields above must be set first, because building the options reads
        // provider.activity; the last argument makes the popup focusable.
        popupWindow = new PopupWindow(new OrderProductEditOptions(this).view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // On older Android versions a popup closes on outside touches only when it also has a
        // background, which is why the white drawable is set along with this flag.
        popupWindow.setOutsideTouchable(true);
    }

    /** Shows the popup at the bottom of parent's window. */
    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** The popup's entries. */
    static class OrderProductEditOptions {
        final ShareItemProvider provider;
        final View view;

        OrderProductEditOptions(ShareItemProvider provider) {
            this.provider = provider;
            view = provider.activity.getLayoutInflater().inflate(R.layout.popup_product_options, null);
            // Only the edit entry gets a listener here, and that listener is given the options
            // object, not the provider.
            view.findViewById(R.id.text_edit_product).setOnClickListener(new EditProductClickListener(this));
        }
    }
}
