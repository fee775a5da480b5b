/*
 * Infers soft keyboard visibility on each global layout from how much of the root view the visible
 * window frame covers, and tells the KeyboardListener only when that state flips; the controller's
 * keyboardShown field holds the last state.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentInputController owner;
    final View rootView;
    final CommentInputController.KeyboardListener listener;

    KeyboardVisibilityListener(CommentInputController owner, View root, CommentInputController.KeyboardListener keyboardListener) {
        this.owner = owner;
        this.rootView = root;
        this.listener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getHeight();
        int keyboardHeight = screenHeight - (r.bottom - r.top);
        // For example, root 2000 and frame 1200 give 0.6, so open with keyboardHeight 800; frame
        // 1900 gives 0.95, closed. A zero root height makes the ratio infinite or NaN, which
        // counts as closed.
        boolean isOpen = ((double) (r.bottom - r.top) / screenHeight) < 0.8;

        if (isOpen != owner.keyboardShown) {
            listener.onKeyboardChanged(isOpen, keyboardHeight, (r.bottom - r.top));
        }
        owner.keyboardShown = isOpen;
    }
}
