/*
 * Confirm action for the dialog shown when the app is not a portal app, or is in region mode 4
 * with regions locked. Clicking sets the clicked region's id through the given RegionTask.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.RegionTask;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;

class RegionConfirmClickListener implements ShareDialog.ConfirmListener {

	final RegionItemClickListener parent;
	final RegionTask regionService;

	RegionConfirmClickListener(RegionItemClickListener parent,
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
