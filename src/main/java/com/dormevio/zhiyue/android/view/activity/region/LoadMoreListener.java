/*
 * Paging hook for the region list. When the list asks for more rows, it starts the next page load
 * through the presenter's RegionTask, unless paging has ended or a pull-to-refresh is running.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

	final PortalRegionListPresenter presenter;

	LoadMoreListener(PortalRegionListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean onLoadMore() {
		boolean more = false;
		// 如果非刷新中，加载更多
		if (!presenter.hasNoMoreData()
				&& !presenter.isRefreshing()) {
			more = true;
			presenter.regionService.loadMoreRegions(presenter.appId, presenter.lbs,
					presenter.regions, presenter.new RegionListLoadCallback());
		}
		// True tells the list that a page load was started; false means nothing was requested.
		return more;
	}
}
