/*
 * Button handler for a popup dialog that submits the action named by key through
 * host.outer.addressApi.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.PopupDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyClickListener implements PopupDialog.OnButtonClickListener {

	final String key;
	final AddressListController.AddressAdapterHost host;

	ReplyClickListener(AddressListController.AddressAdapterHost host, String key) {
		this.host = host;
		this.key = key;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The result handler keeps this listener so that, when the call ends, it can reach the
		// progress and confirm listeners on host.outer.
		host.outer.addressApi.submitAction(key, new ReplyResultHandler(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
