/*
 * Callback for the clip metadata load that RegionSelectCallback starts after a region is stored;
 * it only holds a reference to that RegionSelectCallback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.ClipMetaLoadTask;

class ClipLoadCallback implements ClipMetaLoadTask.Callback {

	final RegionSelectCallback callback;

	ClipLoadCallback(RegionSelectCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClipsLoaded(Exception exception, ClipMetaList moduleList) {
		// 加载结果无需处理
	}

}
