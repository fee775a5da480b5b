package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ContentLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/** Loads the main page's clips in the background and hands them, or the error, to its callback. */
public class ClipMetaLoadTask extends AsyncTask<Void, Void, ClipMetaList> {

    public interface Callback {
        void onClipsLoaded(Exception exception, ClipMetaList moduleList);
    }

    private final ZhiyueModel model;
    private final ContentLoader.LoadPolicy policy;
    private final int imageWidth;
    private final int imageHeight;
    private final boolean refresh;
    private Callback callback;
    private Exception error;

    public ClipMetaLoadTask(ZhiyueModel model, ContentLoader.LoadPolicy policy, int imageWidth, int imageHeight,
            boolean refresh) {
        this.model = model;
        this.policy = policy;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.refresh = refresh;
    }

    public ClipMetaLoadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected ClipMetaList doInBackground(Void... params) {
        try {
            return model.loadClips(policy, imageWidth, imageHeight, refresh);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ClipMetaList clips) {
        if (callback != null) {
            callback.onClipsLoaded(error, clips);
        }
    }
}
