/*
 * Clears the controller's touchLocked flag once more than 800 ms have passed since lastTouchTime.
 */
package com.dormevio.zhiyue.android.view.widget;

class ClickGuardReset implements Runnable {
    final CommentInputController owner;

    ClickGuardReset(CommentInputController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // For example, with lastTouchTime 10000 a run at 10900 unlocks, while one at 10500 leaves
        // the lock set.
        if (System.currentTimeMillis() > owner.lastTouchTime + 800) {
            owner.touchLocked = false;
        }
    }
}
