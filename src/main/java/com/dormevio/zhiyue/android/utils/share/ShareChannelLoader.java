/*
 * Asks the package manager for activities that accept a plain-text ACTION_SEND and wraps each as a
 * channel aimed at its exact activity. A chooser channel is then appended last.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

/** The share channels: each app that takes a text share, then Android's chooser. */
public class ShareChannelLoader {
    final Context context;

    public ShareChannelLoader(Context context) {
        this.context = context;
    }

    public List<ShareChannel> loadChannels() {
        PackageManager pm = context.getPackageManager();
        List<ShareChannel> channels = new ArrayList<>();
        // Flags 0 applies no extra filtering, and the channels keep the order in which the package
        // manager lists the activities.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("text/plain"), 0)) {
            channels.add(new ShareChannel(info.loadLabel(pm).toString(), info.loadIcon(pm),
                    new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
        }
        // This channel is always added, even when no app matched, so the list is never empty; it
        // has no icon, so views must cope with a null drawable.
        channels.add(new ShareChannel(context.getString(R.string.share_more), null, null));
        return channels;
    }
}
