/*
 * Opens the topic list from an activity. start puts the subject id, clip id, the from label and an
 * index into the intent, each under a key of its own name.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;

/** The topics of a subject. */
public class TopicListActivity extends Activity {

    public static void start(Activity activity, String subjectId, String clipId, String from, int index) {
        activity.startActivity(new Intent(activity, TopicListActivity.class).putExtra("subjectId", subjectId)
                .putExtra("clipId", clipId).putExtra("from", from).putExtra("index", index));
    }
}
