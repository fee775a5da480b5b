package com.dormevio.zhiyue.android.view.activity;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners the count of new messages of each type whenever the message list sets one. */
public class MessageCountWatcher {

    public interface CountListener {
        void onCountChanged(int type, int count);
    }

    private final List<CountListener> listeners = new ArrayList<>();

    public void addListener(CountListener listener) {
        listeners.add(listener);
    }

    public void setCount(int type, int count) {
        for (CountListener listener : listeners) {
            listener.onCountChanged(type, count);
        }
    }
}
