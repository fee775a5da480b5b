/*
 * On every touch of its view, marks the input as touched and makes the comment EditText enabled,
 * focusable and focused.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.helper.LoginChecker;

class TouchFocusListener implements View.OnTouchListener {
    final CommentInputController owner;

    TouchFocusListener(CommentInputController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.onInputTouched();
        owner.inputView.editText.setEnabled(true);
        owner.inputView.editText.setFocusable(true);
        owner.inputView.editText.setFocusableInTouchMode(true);
        owner.inputView.editText.findFocus();
        owner.inputView.editText.requestFocus();

        // Every path returns false, so the touch is never consumed and the view's own handling
        // still runs.
        if (owner.touchLocked
                || !owner.isReady()
                || LoginChecker.needLogin(owner.zhiyueModel.getUser(), owner.activity))
            return false;
        return false;
    }
}
