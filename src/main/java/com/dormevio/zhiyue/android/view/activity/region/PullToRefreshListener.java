package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PortalRegionListPresenter presenter;
	final boolean cache;

	PullToRefreshListener(PortalRegionListPresenter presenter, boolean cache) {
		this.presenter = presenter;
		this.cache = cache;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Once the list has no more data, pulling only ends the refresh. So without LBS, a pull
		// never reloads after the first load.
		if (!presenter.hasNoMoreData()) {
			presenter.loadRegions(cache);
		} else {
			presenter.destroy();
		}

	}

}
