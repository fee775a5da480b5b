/*
 * Result callback for a reply submitted by ReplyClickListener. It shows progress on begin, hides
 * it on completion, and reports the outcome to confirmListener, which is null-checked on each
 * call.
 */
package com.dormevio.zhiyue.android.listadapter;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

class ReplyResultHandler implements AsyncActionTask.ActionCallback {

	final ReplyClickListener parent;

	ReplyResultHandler(ReplyClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		if (parent.host.outer.progressListener != null)
			parent.host.outer.progressListener.showProgress();
	}

	@Override
	public void handle(Exception error, Object result, int count) {
		// A result that is not an ActionMessage throws ClassCastException here; a null result
		// reaches onActionResult and counts as failure.
		onActionResult(error, (ActionMessage) result, count);
	}

	public void onActionResult(Exception error, ActionMessage meta, int count) {
		if (parent.host.outer.progressListener != null)
			parent.host.outer.progressListener.hideProgress();
		// code 0 means success
		if (error != null || meta == null) {
			// An exception and a missing message both lead to onConfirmFailed(null), so the
			// listener gets no text to show.
			if (parent.host.outer.confirmListener != null)
				parent.host.outer.confirmListener.onConfirmFailed(null);
		} else {
			switch (meta.getCode()) {
			case 0:
				if (parent.host.outer.confirmListener != null)
					parent.host.outer.confirmListener.onConfirmed();
				break;
			default:
				if (parent.host.outer.confirmListener != null)
					parent.host.outer.confirmListener.onConfirmFailed(meta.getMessage());
			}
		}
	}
}
