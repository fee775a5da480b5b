/*
 * Pull-to-refresh handler that carries the presenter's location flag.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PortalRegionListPresenter presenter;
	final boolean lbsEnabled;

	PullToRefreshListener(PortalRegionListPresenter presenter, boolean lbsEnabled) {
		this.presenter = presenter;
		this.lbsEnabled = lbsEnabled;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A refresh reloads only while the list still has more data. Once the end is reached, it
		// just ends the refresh through destroy.
		if (!presenter.hasNoMoreData()) {
			presenter.loadRegions(lbsEnabled);
		} else {
			presenter.destroy();
		}

	}

}
