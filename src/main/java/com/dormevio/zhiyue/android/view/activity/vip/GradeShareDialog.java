/*
 * Shows a grade meta's title and text in an alert with one share button, and attaches that
 * button's listener once the dialog has been created.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;

/** A dialog over a grade the user reached; its share button shares the grade card. */
public class GradeShareDialog extends AlertDialog {
    final Activity activity;
    final UserGradeShareMeta meta;

    public GradeShareDialog(Activity activity, UserGradeShareMeta meta) {
        super(activity);
        this.activity = activity;
        this.meta = meta;
        setTitle(meta.getTitle());
        setMessage(meta.getText());
        setButton(BUTTON_POSITIVE, activity.getString(R.string.btn_share), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getButton returns the button only after the dialog is created, and a listener set
        // straight on the button replaces the dialog's own click handling, so a tap does not
        // dismiss the dialog unless the listener does.
        getButton(BUTTON_POSITIVE).setOnClickListener(new GradeShareClickListener(this, meta));
    }
}
