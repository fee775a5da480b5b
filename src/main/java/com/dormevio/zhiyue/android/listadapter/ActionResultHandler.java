/*
 * Bridges an asynchronous action to the list owner's listeners. onBegin shows the progress
 * indicator, and the result hides it again and reports success or failure to actionListener. Every
 * listener is reached through host.outer and is null-checked on each use, so any of them may be
 * absent.
 */
package com.dormevio.zhiyue.android.listadapter;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

class ActionResultHandler implements AsyncActionTask.ActionCallback {

	final AddressListController.AddressAdapterHost host;

	ActionResultHandler(AddressListController.AddressAdapterHost host) {
		this.host = host;
	}

	@Override
	public void onBegin() {
		if (host.outer.progressListener != null)
			host.outer.progressListener.showProgress();
	}

	@Override
	public void handle(Exception error, Object result, int count) {
		// The cast is unchecked, so a result that is not an ActionMessage throws
		// ClassCastException, while a null result passes through and counts as failure.
		onActionResult(error, (ActionMessage) result, count);
	}

	public void onActionResult(Exception error, ActionMessage meta, int count) {
		if (host.outer.progressListener != null)
			host.outer.progressListener.hideProgress();
		// code 0 means success
		if (error != null || meta == null) {
			if (host.outer.actionListener != null)
				host.outer.actionListener.onFailure(null);
		} else {
			switch (meta.getCode()) {
			case 0:
				if (host.outer.actionListener != null)
					host.outer.actionListener.onSuccess();
				break;
			default:
				if (host.outer.actionListener != null)
					host.outer.actionListener.onFailure(meta.getMessage());
			}
		}
	}
}
