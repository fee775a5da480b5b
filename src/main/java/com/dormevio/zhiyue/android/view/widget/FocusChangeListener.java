/*
 * Calls the controller's onInputTouched on every focus change of its view, whether focus is gained
 * or lost.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final CommentInputController owner;

    FocusChangeListener(CommentInputController owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.onInputTouched();
    }
}
