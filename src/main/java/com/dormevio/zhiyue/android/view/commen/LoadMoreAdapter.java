package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * A list adapter over a LoadMoreListView: it asks its DataLoader for the first page at once and
 * for the next page when the list reaches its end, and its Callback fills each row.
 */
public class LoadMoreAdapter<T> extends BaseListAdapter<T> {

    /** Fills one row's views from its item. */
    public interface Callback {
        void fillView(BaseListAdapter.ViewHolder holder, Object item, int position);
    }

    private final LoadMoreListView listView;
    private final View emptyDataView;
    private final BaseListAdapter.DataLoader dataLoader;
    private final Callback callback;
    private int page;

    public LoadMoreAdapter(Activity context, int layoutId, LoadMoreListView listView, View emptyDataView,
            BaseListAdapter.DataLoader dataLoader, Callback callback) {
        super(context, layoutId);
        this.listView = listView;
        this.emptyDataView = emptyDataView;
        this.dataLoader = dataLoader;
        this.callback = callback;
        listView.setAdapter(this);
        listView.setMore(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                loadMore(true);
                return true;
            }
        });
        loadMore(false);
    }

    /** Loads the next page, or the first again when next is false. */
    public void loadMore(boolean next) {
        listView.setLoadingData();
        dataLoader.loadPage(next ? page + 1 : 1);
    }

    /** Takes a page the DataLoader loaded; more tells whether a further page exists. */
    public void onPageLoaded(int page, List<T> data, boolean more) {
        this.page = page;
        if (page == 1) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
        if (more) {
            listView.setMore(listView.getLoadMoreListener());
        } else {
            listView.setNoMoreData();
        }
        if (emptyDataView != null) {
            emptyDataView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        return new BaseListAdapter.ViewHolder();
    }

    @Override
    protected void bindView(BaseListAdapter.ViewHolder holder, T item, int position) {
        callback.fillView(holder, item, position);
    }
}
