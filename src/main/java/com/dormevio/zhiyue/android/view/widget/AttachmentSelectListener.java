/*
 * Reacts to a pick in the attachment selector: picking the image button selects the image tab, the
 * soft keyboard is toggled for the edit text, and the image preview opens if the controller
 * already holds images.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.view.activity.AttachmentSelector;

class AttachmentSelectListener implements AttachmentSelector.OnSelectListener {
    final CommentInputController owner;
    final CuttInputView inputView;
    final Activity activity;

    AttachmentSelectListener(CommentInputController owner, CuttInputView inputView, Activity activity) {
        this.owner = owner;
        this.inputView = inputView;
        this.activity = activity;
    }

    @Override
    public void onSelected(View v) {
        if (v == inputView.imageButton)
            inputView.imageTab.setSelected(true);
        KeyboardUtils.toggleSoftInput(inputView.editText, activity, true);
        // The preview opens only when imageInput holds at least one image; an empty list leaves
        // the view unchanged.
        if (owner.imageInput.getImageInfos().size() > 0)
            owner.showImagePreview();
    }
}
