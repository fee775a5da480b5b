/*
 * When an address row is clicked, makes it the only selected row and then reports its meta to
 * selectListener.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressSelectListener implements View.OnClickListener {

	final int position;
	final AddressDetailMeta meta;
	final AddressListController.AddressAdapterHost host;

	AddressSelectListener(AddressListController.AddressAdapterHost host, int position, AddressDetailMeta meta) {
		this.host = host;
		this.position = position;
		this.meta = meta;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Clearing the map first keeps at most one checked entry: clicking position 2 after
		// position 5 leaves only {2: true}.
		host.outer.checkedStates.clear();
		host.outer.checkedStates.put(position, true);
		// The adapter redraws before the listener runs, so the list shows the new selection even
		// when selectListener is null.
		host.outer.listAdapter.notifyDataSetChanged();

		if (host.outer.selectListener != null)
			host.outer.selectListener.onAddressSelected(meta);
		NBSEventTraceEngine.onClickEventExit();
	}

}
