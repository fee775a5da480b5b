/*
 * Drives loading of the portal region list. The constructor wires pull-to-refresh and scroll
 * listeners onto the LoadMoreListView and immediately starts the first load. Each load reports
 * through RegionListLoadCallback, which toggles the loading and placeholder views, hands results
 * or errors to the RegionListView, stores the latest PortalRegions and switches the list between
 * load-more and no-more-data. The paging and refresh listeners read regions, lbs and appId from
 * this object.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.RegionTask;

public class PortalRegionListPresenter {

	final ZhiyueModel zhiyueModel;
	final ZhiyueApplication application;
	final LoadMoreListView listView;
	final RegionTask regionService;
	final RegionListView callback;

	/**
	 * The last successfully loaded regions; LoadMoreListener passes them back to RegionTask when
	 * it asks for the next page.
	 */
	PortalRegions regions = null;
	final String appId;

	String lbs;

	View placeholderView;
	final View loadingView;

	public static interface RegionListView {

		void showRegions(PortalRegions regions, boolean hasMore);

		void showError(String error);
	}

	public PortalRegionListPresenter(final ZhiyueModel zhiyueModel,
			final ZhiyueApplication application,
			final LoadMoreListView listView, final View placeholderView,
			final View loadingView, String appId, String lbs,
			RegionListView callback) {
		this.zhiyueModel = zhiyueModel;
		this.application = application;
		this.listView = listView;
		this.placeholderView = placeholderView;
		this.loadingView = loadingView;
		this.regionService = new RegionTask(zhiyueModel, application);
		this.callback = callback;
		this.appId = appId;

		this.lbs = lbs;

		// The location setting is read once here; both the first load and the refresh listener use
		// this snapshot.
		final boolean lbsEnabled = application.getUserSettings().isLbsEnabled(application.getCurrentDeviceId());

		// 下拉刷新
		listView.setOnRefreshListener(new PullToRefreshListener(this, lbsEnabled));

		// 滑动时暂停图片加载
		listView.setOnScrollListener(new ListScrollListener(this));

		// 加载数据
		loadRegions(lbsEnabled);
	}

	/**
	 * Without more data the list shows its end state; otherwise a new LoadMoreListener is attached
	 * for the next page.
	 */
	private void updateLoadMore(boolean hasMore) {
		if (!hasMore){
			listView.setNoMoreData();
		}else
		listView.setMore(new LoadMoreListener(this));
	}

	public void loadRegions(boolean lbsEnabled) {
		if (lbsEnabled) {
			regionService.loadRegions(appId, lbs,
					new RegionListLoadCallback(), lbsEnabled);
		} 
		else 
		{
			// With location disabled, an empty string is sent in place of the lbs value.
			regionService.loadRegions(appId, "",
					new RegionListLoadCallback(), lbsEnabled);
		}
	}

	// 地区列表加载回调
	class RegionListLoadCallback implements RegionTask.LoadRegionsCallback {

		@Override
		public void onLoaded(Exception e, PortalRegions regions, int totalResults,boolean hasMore) {
			if (e != null) {
				PortalRegionListPresenter.this.callback.showError(e.getMessage());
			} else {
				PortalRegionListPresenter.this.callback.showRegions(regions,hasMore);
				PortalRegionListPresenter.this.regions = regions;
				updateLoadMore(hasMore);
			}
			// Runs on both success and failure, so the refresh spinner and the loading view are
			// cleared after every load.
			stopRefreshing();
			if (loadingView != null)
				loadingView.setVisibility(View.GONE);
			if (placeholderView != null)
				placeholderView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onBegin() {
			listView.setLoadingData();
			if (placeholderView != null)
				placeholderView.setVisibility(View.GONE);
			if (loadingView != null)
				loadingView.setVisibility(View.VISIBLE);
		}
	}

	final boolean hasNoMoreData() {
		return listView.isNoMoreData();
	}

	final boolean isRefreshing() {
		return listView.isRefreshing();
	}

	private void stopRefreshing() {
		if (isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	final void destroy() {
		stopRefreshing();
	}
}
