/*
 * Click listener that asks PortalRegionListActivity to load again, passing true to its load
 * method.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

class PortalRegionLoadClickListener implements View.OnClickListener {

	final PortalRegionListActivity listActivity;

	PortalRegionLoadClickListener(PortalRegionListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View view) {
		listActivity.load(true);
	}

}
