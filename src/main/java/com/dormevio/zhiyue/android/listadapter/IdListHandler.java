/*
 * Receives a loaded id list, picks the entry for the owner's current ViewPager page, and asks
 * owner.itemApi to load that item with a ResultHandler built on this handler.
 */
package com.dormevio.zhiyue.android.listadapter;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

import java.util.ArrayList;

class IdListHandler implements AsyncActionTask.ActionCallback {

	final ShareItem owner;

	IdListHandler(ShareItem owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception error, Object result, int count) {
		// A result that is not an ArrayList throws ClassCastException here. A null result reaches
		// onListLoaded as null.
		onListLoaded(error, (ArrayList<IdNameMeta>) result, count);
	}

	public void onListLoaded(Exception error, ArrayList<IdNameMeta> idList, int count) {
		// The pending task is cleared before any early return, so the owner shows no pending task
		// even when nothing more is loaded.
		owner.pendingTask = null;
		// Guards the index: with three entries and page 3, the method stops here instead of
		// calling get(3).
		if ((idList == null) || (owner.viewPager.getCurrentItem() >= idList.size()))
			return;
		IdNameMeta idmeta = idList.get(owner.viewPager.getCurrentItem());
		if (idmeta == null)
			return;
		String itemId = idmeta.getId();
		owner.itemApi.loadById(itemId, new ResultHandler(this));
	}

}
