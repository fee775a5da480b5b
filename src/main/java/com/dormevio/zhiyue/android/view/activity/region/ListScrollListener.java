/*
 * Pauses Glide image requests while the region list is dragged or flung, and resumes them once
 * scrolling settles, so images load only when the list is still. The Glide request manager comes
 * from the presenter's list view context, which is cast to Activity.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ListScrollListener implements LoadMoreListView.ScrollListener {

	final PortalRegionListPresenter presenter;

	ListScrollListener(PortalRegionListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
			// When the list goes idle, the paused requests restart so the visible rows get their
			// images.
			Glide.with((Activity) presenter.listView.getContext()).resumeRequests();
			break;
		}
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
			Glide.with((Activity) presenter.listView.getContext()).pauseRequests();
			break;
		}
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
			Glide.with((Activity) presenter.listView.getContext()).pauseRequests();
			break;
		}
		}
	}
}
