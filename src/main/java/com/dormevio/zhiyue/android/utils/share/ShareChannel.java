/*
 * Each channel turns shared content into an intent. With a component, it aims that intent straight
 * at that app; without one, it wraps the intent in the system chooser, titled with the label.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

/** A way to share: an app taking the share intent, or (no component) Android's chooser. */
public class ShareChannel {
    final String label;
    final Drawable icon;
    final ComponentName component;

    public ShareChannel(String label, Drawable icon, ComponentName component) {
        this.label = label;
        this.icon = icon;
        this.component = component;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Intent shareIntent(ShareContent content) {
        Intent intent = content.toIntent();
        // setComponent returns the same intent, so in the direct case the method hands back the
        // one built from the content.
        return component == null ? Intent.createChooser(intent, label) : intent.setComponent(component);
    }
}
