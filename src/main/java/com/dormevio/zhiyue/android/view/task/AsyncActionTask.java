package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import java.util.Collection;

/**
 * Runs one model call in the background: the callback's onBegin before it, and handle with the
 * error or the result (and the result's item count, for a list) after it, on the main thread.
 */
public class AsyncActionTask extends AsyncTask<Void, Void, Object> {

    public interface ActionCallback {
        void onBegin();

        void handle(Exception e, Object result, int count);
    }

    /** The model call. */
    public interface Action {
        Object run() throws Exception;
    }

    private final Action action;
    private final ActionCallback callback;
    private Exception error;

    public AsyncActionTask(Action action, ActionCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onBegin();
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return action.run();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        callback.handle(error, result, result instanceof Collection ? ((Collection<?>) result).size() : 0);
    }
}
