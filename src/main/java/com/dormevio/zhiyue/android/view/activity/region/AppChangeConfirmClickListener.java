/*
 * Confirm action for the dialog that RegionItemClickListener shows when a region's app id differs
 * from the current app id. Clicking sets that region by id through the given RegionTask and
 * reports to the item's callback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.RegionTask;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;

class AppChangeConfirmClickListener implements ShareDialog.ConfirmListener {

	final RegionItemClickListener parent;
	final RegionTask regionService;

	AppChangeConfirmClickListener(RegionItemClickListener parent,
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
