/*
 * Click handler that passes the string fixed at construction to host.onTextClick, wrapped in
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TextClickListener implements View.OnClickListener {

	final AddressListController.AddressAdapterHost host;
	final String text;

	TextClickListener(AddressListController.AddressAdapterHost host, String text) {
		this.host = host;
		this.text = text;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The text is captured when the listener is made, so a later change to the row's data does
		// not alter what is passed.
		host.onTextClick(text);
		NBSEventTraceEngine.onClickEventExit();
	}
}
