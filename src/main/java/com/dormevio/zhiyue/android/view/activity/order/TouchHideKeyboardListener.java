/*
 * Touch listener that hides the soft keyboard when a touch starts on the view it is attached to,
 * using the application context of OrderDetailEditActivity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {
        final OrderDetailEditActivity activity;

        TouchHideKeyboardListener(OrderDetailEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN triggers hiding, so the keyboard is hidden once per gesture and not
            // on every move event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(v, activity.getApplicationContext(), true);
            }
            // Returning false leaves the event unconsumed, so the view's normal touch handling,
            // such as clicks and scrolling, still runs.
            return false;
        }
    }
