package com.dormevio.zhiyue.android.view.helper;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.error.ApiException;

import org.apache.http.HttpException;

/**
 * Runs a callback's action in the background and hands its message back on the main thread;
 * success is code 0. A failure that throws becomes a message with code -1.
 */
public class ActionTask extends AsyncTask<Void, Void, ActionMessage> {

    public interface Callback {
        ActionMessage doAction() throws HttpException, ApiException;

        void onResult(boolean success, ActionMessage message);
    }

    private final Callback callback;

    public ActionTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return callback.doAction();
        } catch (HttpException | ApiException e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        callback.onResult(message != null && message.getCode() == 0, message);
    }
}
