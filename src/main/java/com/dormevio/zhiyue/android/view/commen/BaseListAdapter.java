package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that inflates one row layout and keeps one view holder per row, made by the
 * subclass from the row's views.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /** The views of one row, found once when the row is inflated. */
    public static class ViewHolder {
    }

    /** Loads a page of rows for the adapter; page 1 is the first. */
    public interface DataLoader {
        void loadPage(int page);
    }

    protected final Activity activity;
    protected final int layoutId;
    protected final List<T> items = new ArrayList<>();

    protected BaseListAdapter(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public abstract ViewHolder createViewHolder(View view);

    protected abstract void bindView(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(layoutId, parent, false);
            view.setTag(createViewHolder(view));
        }
        bindView((ViewHolder) view.getTag(), getItem(position), position);
        return view;
    }
}
