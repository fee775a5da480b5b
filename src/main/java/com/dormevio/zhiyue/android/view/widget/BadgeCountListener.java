/*
 * Mirrors an unread count onto the input's badge; the type argument is ignored.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.MessageCountWatcher;

class BadgeCountListener implements MessageCountWatcher.CountListener {
    final CommentInputController owner;
    final CuttInputView inputView;

    BadgeCountListener(CommentInputController owner, CuttInputView inputView) {
        this.owner = owner;
        this.inputView = inputView;
    }

    @Override
    public void onCountChanged(int type, int count) {
        // A positive count is shown as its decimal text, for example 3 shows "3"; zero or a
        // negative count hides the badge and the count panel and unselects the count button.
        if (count > 0) {
            inputView.countBadge.setText(count + "");
            inputView.countBadge.setVisibility(View.VISIBLE);
        } else {
            inputView.countBadge.setVisibility(View.GONE);
            inputView.countPanel.setVisibility(View.GONE);
            inputView.countButton.setSelected(false);
        }
    }
}
