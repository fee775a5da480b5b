/*
 * Handles the result of setting a region chosen in the list. A null region shows a failure toast.
 * In region mode 3 with a region from another app, it saves that app id and launches it. In every
 * other case it returns the region as JSON in the activity result and starts a clip metadata
 * reload. Afterwards a FixNavActivity stays open and only updates its guide dialog, while any
 * other activity is finished.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ShareItem;
import com.dormevio.zhiyue.android.api.client.ContentLoader;
import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.task.ClipMetaLoadTask;
import com.dormevio.zhiyue.android.view.task.RegionTask;

class RegionSelectCallback implements RegionTask.SetRegionCallback {

	final PortalRegionAdapter.RegionViewHolder holder;

	RegionSelectCallback(PortalRegionAdapter.RegionViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onRegionSet(PortalRegion region) {
		if (region == null) {
			ToastUtils.show(holder.adapter.activity, R.string.set_region_failed);
		} else {
			// 地区属于另一个app时切换app
			boolean isPortalForbid = holder.adapter.application.getAppSettings().getRegionMode() == 3;
			if (isPortalForbid && !StringUtils.equals(holder.adapter.application.getAppId(), region.getAppId())) {
				holder.adapter.application.getUserSettings().saveAppId(region.getAppId());
				ShareItem shareItem = holder.adapter.application.getShareItem();
				final boolean isPortalApp = holder.adapter.application.isPortalApp();

				AppLauncher.launch(holder.adapter.activity, region.getAppId());
				// The activity result here is 10 rather than RESULT_OK; a portal app also
				// terminates and finishes its ShareItem after the launch.
				holder.adapter.activity.setResult(10);

				if (isPortalApp) {
					shareItem.onTerminate();
					shareItem.finish();
				}
			} else {
				Intent intent = new Intent();
				// If serialisation fails, the stack trace is printed and an empty string is still
				// sent as PORTAL_REGION.
				String regionStr = "";
				try {
					regionStr = JsonSerializer.toJson(region);
				} catch (DataParserException e) {
					e.printStackTrace();
				}
				intent.putExtra("PORTAL_REGION", regionStr);
				holder.adapter.activity.setResult(Activity.RESULT_OK, intent);
				holder.adapter.application.setRegionChanged(true);

				// Any exception while creating or starting the clip task is swallowed, so the
				// region selection still completes.
				try {
					ClipMetaLoadTask clipTask = new ClipMetaLoadTask(holder.adapter.application.getAppModel(),
							ContentLoader.LoadPolicy.REMOTE_FIRST, holder.adapter.application.getImageWidth(),
							holder.adapter.application.getImageHeight(), true).setCallback(
							new ClipLoadCallback(this));
					clipTask.execute();
				} catch (Exception e) {
				}

			}
			// FixNav 页面不关闭，只更新引导框中的地区
			if (holder.adapter.activity instanceof FixNavActivity) {
				// Only the adapter's second constructor supplies a progress dialog, so it may be
				// null here.
				if (holder.adapter.progressDialog != null) {
					holder.adapter.progressDialog.dismiss();
				}
				GuideDialog guideDialog = ((FixNavActivity) holder.adapter.activity)
						.getGuideDialog();
				if (guideDialog != null && guideDialog.isAdded()) {
					guideDialog.selectRegion(region.getId());
				}
			} else {
				holder.adapter.activity.finish();
			}
		}
	}

}
