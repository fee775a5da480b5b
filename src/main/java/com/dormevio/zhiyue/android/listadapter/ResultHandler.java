package com.dormevio.zhiyue.android.listadapter;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.ItemMeta;
import com.dormevio.zhiyue.android.utils.NoticeUtils;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

/**
 * Shows the loaded item in the page that was current when its id was chosen; an error is shown
 * as a toast.
 */
class ResultHandler implements AsyncActionTask.ActionCallback {

	final IdListHandler parent;
	final int position;

	ResultHandler(IdListHandler parent) {
		this.parent = parent;
		position = parent.owner.viewPager.getCurrentItem();
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception error, Object result, int count) {
		if (error != null)
			NoticeUtils.showError((Activity) parent.owner.viewPager.getContext(), error);
		else
			parent.owner.showItem(position, (ItemMeta) result);
	}
}
