/*
 * The constructor captures the load arguments in a lambda, setCallback stores the receiver and
 * returns this for chaining, and execute runs the load through an AsyncActionTask. setCallback
 * must come before execute, because the result is handed to whatever callback is set when the load
 * finishes.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ContentLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/** Loads the main page's clips in the background and hands them, or the error, to its callback. */
public class ClipMetaLoadTask {

    public interface Callback {
        void onClipsLoaded(Exception exception, ClipMetaList moduleList);
    }

    private final AsyncActionTask.Action load;
    private Callback callback;

    public ClipMetaLoadTask(ZhiyueModel model, ContentLoader.LoadPolicy policy, int imageWidth, int imageHeight,
            boolean refresh) {
        load = () -> model.loadClips(policy, imageWidth, imageHeight, refresh);
    }

    public ClipMetaLoadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        new AsyncActionTask(load, new AsyncActionTask.ActionCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                // When the load throws, the result is null, so the callback gets the exception
                // with a null list.
                callback.onClipsLoaded(e, (ClipMetaList) result);
            }
        }).execute();
    }
}
