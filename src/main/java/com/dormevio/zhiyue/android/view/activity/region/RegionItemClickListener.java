/*
 * Handles a tap on a selectable region row by showing a confirmation dialog whose confirm action
 * sets that region. The dialog text, data model and confirm listener depend on three things:
 * whether the app is a portal app, the region mode and lock, and whether the region's app id
 * equals the current app id. The confirm listeners read the region and callback fields once the
 * user confirms.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ShareItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.RegionTask;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;

class RegionItemClickListener implements View.OnClickListener {

	final PortalRegionAdapter.RegionViewHolder holder;
	final PortalRegion region;
	final RegionTask.SetRegionCallback callback;

	RegionItemClickListener(PortalRegionAdapter.RegionViewHolder holder, PortalRegion region,
			RegionTask.SetRegionCallback callback) {
		this.holder = holder;
		this.region = region;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		// Regions with a blank app id are ignored, and no dialog is shown.
		if (StringUtils.isBlank(region.getAppId())) {
			return;
		}

		RegionTask regionService = null;
		// Non-portal apps, and region mode 4 with a locked region, use the application's own app
		// model.
		if (!holder.adapter.application.isPortalApp()
				|| (holder.adapter.application.getAppSettings().getRegionMode() == 4 && holder.adapter.application
						.getPortalSettings().isRegionLocked())) {
			regionService = new RegionTask(
					holder.adapter.application.getAppModel(), holder.adapter.application);
			ShareDialog.show(
					holder.adapter.activity,
					holder.adapter.inflater,
					holder.adapter.activity.getString(R.string.region_confirm_title),
					String.format(holder.adapter
							.activity.getString(R.string.region_confirm),
							region.getName()),
					holder.adapter.activity.getString(R.string.region_confirm_btn),
					true, new RegionConfirmClickListener(this, regionService));
		} else {
			// APPID相同
			if (StringUtils.equals(holder.adapter.application.getAppId(),
					region.getAppId())) {
				// Inside a portal, requests go through the current ShareItem's model when one
				// exists, and fall back to the app model otherwise.
				final ShareItem shareItem = holder.adapter.application.getShareItem().getCurrent();
				ZhiyueModel accessModel = shareItem == null ? holder.adapter.application
						.getAppModel() : shareItem.getZhiyueModel();

				regionService = new RegionTask(
						accessModel, holder.adapter.application);

				ShareDialog.show(
						holder.adapter.activity,
						holder.adapter.inflater,
						holder.adapter.activity.getString(R.string.region_confirm_title),
						String.format(holder.adapter.activity
								.getString(R.string.region_confirm),
								region.getName()),
						holder.adapter.activity.getString(R.string.region_confirm_btn),
						true,
						new SameAppConfirmClickListener(this, regionService));

			} else {
				final ShareItem shareItem = holder.adapter.application.getShareItem().getCurrent();
				ZhiyueModel accessModel = shareItem == null ? holder.adapter.application
						.getAppModel() : shareItem.getZhiyueModel();

				regionService = new RegionTask(
						accessModel, holder.adapter.application);

				// A different app id gets the app-change message, which, unlike the other two
				// branches, is not formatted with the region name.
				ShareDialog.show(
						holder.adapter.activity,
						holder.adapter.inflater,
						holder.adapter.activity.getString(R.string.region_confirm_title),
						holder.adapter.activity
								.getString(R.string.region_app_change_confirm),
						holder.adapter.activity.getString(R.string.region_confirm_btn),
						true,
						new AppChangeConfirmClickListener(this, regionService));
			}
		}
	}
}
