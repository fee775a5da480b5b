/*
 * Keeps the image-count hint on OrderDetailEditActivity current. Each count change rewrites the
 * text_image_hint view from the image_count_hint format string.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;

class ImageCountHintListener implements ImageGridHelper.OnCountChangedListener {
        final OrderDetailEditActivity activity;

        ImageCountHintListener(OrderDetailEditActivity activity) {
            this.activity = activity;
        }

        /**
         * The format arguments are passed as allCount, then leftCount. The string's first
         * placeholder therefore gets the total, and its second gets the remaining slots.
         */
        @Override
        public void onCountChanged(int leftCount, int allCount) {
            ((TextView) activity.findViewById(R.id.text_image_hint)).setText(String.format(
                    activity.getString(R.string.image_count_hint), allCount, leftCount));
        }
    }
