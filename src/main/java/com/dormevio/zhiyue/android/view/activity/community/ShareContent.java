package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** What is shared as text: a title, a text, a link, its images (or null) and the line naming the app; type is not used. */
public class ShareContent {
    final String title;
    final String text;
    final String url;
    final List<String> images;
    final String source;

    public ShareContent(String title, String text, int type, String url, List<String> images, String source) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.images = images;
        this.source = source;
    }

    /** The share intent; the image addresses go along when there are any. */
    public Intent toIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url + "\n" + source);
        if (images != null) {
            intent.putStringArrayListExtra("images", new ArrayList<>(images));
        }
        return intent;
    }
}
