/*
 * The list guards its last-row event with two flags. setLoadingData marks a load as running,
 * setNoMoreData stops further loads, and setMore installs a listener and clears both flags so
 * loading can resume.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A pull-to-refresh list that also loads more when its last row shows, until it is told there is
 * no more data.
 */
public class LoadMoreListView extends PullToRefreshListView {

    public interface ScrollListener extends AbsListView.OnScrollListener {
    }

    /** Starts loading the next page; returns whether a load began. */
    public interface OnLoadMoreListener {
        boolean onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean noMoreData;
    private boolean loadingData;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // A load starts only when a listener is set, no load is running and more data
                // remains, so repeated last-row events during one load do nothing.
                if (loadMoreListener != null && !noMoreData && !loadingData) {
                    // The listener's return value becomes the loading flag; false leaves it clear,
                    // so the next last-row event tries again.
                    loadingData = loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setMore(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        noMoreData = false;
        loadingData = false;
    }

    OnLoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setNoMoreData() {
        noMoreData = true;
        // Clearing the loading flag here ends the current load along with further ones.
        loadingData = false;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setLoadingData() {
        loadingData = true;
    }
}
