/*
 * Opens a RegionSearchDialog built from the adapter's inflater, application and activity, passing
 * it the adapter's page and current region id.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

class RegionSearchClickListener implements View.OnClickListener {

	final PortalRegionAdapter adapter;

	RegionSearchClickListener(PortalRegionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		new RegionSearchDialog(adapter.inflater, adapter.application, adapter.activity).show(adapter.mainPage, adapter.currentRegionId);
	}

}
