package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the images picked into a grid, up to a maximum: each shows before the add view, a tap on
 * one removes it, and every change reports how many more fit.
 */
public class ImageGridHelper {

    public interface OnCountChangedListener {
        void onCountChanged(int leftCount, int allCount);
    }

    final ViewGroup grid;
    final View addView;
    final int maxCount;
    final OnCountChangedListener listener;
    final List<Uri> images = new ArrayList<>();

    /** grid holds addView as its last child; the images go before it. */
    public ImageGridHelper(ViewGroup grid, View addView, int maxCount, OnCountChangedListener listener) {
        this.grid = grid;
        this.addView = addView;
        this.maxCount = maxCount;
        this.listener = listener;
        changed();
    }

    public void addImage(Uri uri) {
        if (images.size() >= maxCount) {
            return;
        }
        ImageView image = new ImageView(grid.getContext());
        image.setImageURI(uri);
        image.setOnClickListener(v -> {
            images.remove(grid.indexOfChild(v));
            grid.removeView(v);
            changed();
        });
        ViewGroup.LayoutParams size = addView.getLayoutParams();
        grid.addView(image, images.size(), new ViewGroup.LayoutParams(size.width, size.height));
        images.add(uri);
        changed();
    }

    void changed() {
        addView.setVisibility(images.size() < maxCount ? View.VISIBLE : View.GONE);
        listener.onCountChanged(maxCount - images.size(), maxCount);
    }
}
