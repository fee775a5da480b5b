/*
 * Confirm action for the portal dialog shown when the region's app id equals the current one.
 * Clicking sets the region by id through a RegionTask built on the current ShareItem's model, or
 * on the app model if there is none.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.RegionTask;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;

class SameAppConfirmClickListener implements ShareDialog.ConfirmListener {

	final RegionItemClickListener parent;
	final RegionTask regionService;

	SameAppConfirmClickListener(RegionItemClickListener parent,
			RegionTask regionService) {
		this.parent = parent;
		this.regionService = regionService;
	}

	@Override
	public void onClick(View view) {
		regionService.setRegion(
				parent.region.getId(), parent.callback);
	}

}
