/*
 * Forwards a check-box change for one entry, identified by key, to host.onCheckChanged together
 * with the holder's status view.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final String key;
	final AddressListController.AddressItemHolder holder;
	final AddressListController.AddressAdapterHost host;

	CheckChangeListener(AddressListController.AddressAdapterHost host, String key,
			AddressListController.AddressItemHolder holder) {
		this.host = host;
		this.key = key;
		this.holder = holder;
	}

	@Override
	@Instrumented
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		VdsAgent.onCheckedChanged(this, buttonView, isChecked);
		// holder.statusView is read when the change happens, not at construction, so it follows
		// whatever view the holder holds at that moment.
		host.onCheckChanged(key, isChecked, holder.statusView);
	}
}
