/*
 * Click handler for one address row that hands the row's AddressDetailMeta, fixed at construction,
 * to host.onDetailClick.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressDetailClickListener implements View.OnClickListener {

	final AddressDetailMeta meta;
	final AddressListController.AddressAdapterHost host;

	AddressDetailClickListener(AddressListController.AddressAdapterHost host, AddressDetailMeta meta) {
		this.host = host;
		this.meta = meta;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// The instrumentation enter and exit calls wrap the forwarded call, so the detail handling
		// runs between them.
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		host.onDetailClick(meta);
		NBSEventTraceEngine.onClickEventExit();
	}
}
