/*
 * The constructor wraps the caller's addresses in an adapter that it sets on the list view, and
 * builds the address request from the application's model. Each time a row is bound, it gets new
 * listeners that hold its position, item and holder. onCheckChanged updates the stored item and
 * the row's status text, then sends the new state to the server with an ActionResultHandler for
 * the answer. The four listener fields are public and stay null until the caller assigns them, and
 * checkedStates is the selection state every row is drawn from.
 */
package com.dormevio.zhiyue.android.listadapter;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;
import com.dormevio.zhiyue.android.view.widget.PopupDialog;

import java.util.List;

/**
 * Shows addresses in the list view its caller hands in: a tap on a row selects it (one at a time),
 * its note and its detail open in a popup, the detail's button confirms the address, and its check
 * box turns it on or off on the server. The caller sets the listeners it wants told.
 */
public class AddressListController {

	public interface ProgressListener {
		void showProgress();

		void hideProgress();
	}

	/** The outcome of turning an address on or off. */
	public interface ActionListener {
		void onSuccess();

		void onFailure(String message);
	}

	/** The outcome of confirming an address. */
	public interface ConfirmListener {
		void onConfirmed();

		void onConfirmFailed(String message);
	}

	public interface SelectListener {
		void onAddressSelected(AddressDetailMeta address);
	}

	public ProgressListener progressListener;
	public ActionListener actionListener;
	public ConfirmListener confirmListener;
	public SelectListener selectListener;

	final Activity activity;
	final ProductActionRequest addressApi;
	/** The selected row's position maps to true. */
	final SparseBooleanArray checkedStates = new SparseBooleanArray();
	final AddressAdapterHost listAdapter;

	public AddressListController(Activity activity, ListView listView, List<AddressDetailMeta> addresses) {
		this.activity = activity;
		// The cast needs the activity's application to be a ZhiyueApplication; any other
		// application class makes construction throw ClassCastException.
		addressApi = new ProductActionRequest(((ZhiyueApplication) activity.getApplication()).getAppModel());
		listAdapter = new AddressAdapterHost(this, addresses);
		listView.setAdapter(listAdapter);
	}

	static class AddressItemHolder extends BaseListAdapter.ViewHolder {
		View row;
		RadioButton selectedView;
		TextView nameView;
		TextView textView;
		TextView statusView;
		CheckBox enabledView;
		TextView detailView;
	}

	static class AddressAdapterHost extends BaseListAdapter<AddressDetailMeta> {

		final AddressListController outer;

		AddressAdapterHost(AddressListController outer, List<AddressDetailMeta> addresses) {
			super(outer.activity, R.layout.list_item_address);
			this.outer = outer;
			// addAll copies references, so the item objects stay shared with the caller's list and
			// the setEnabled calls in onCheckChanged are seen there too.
			items.addAll(addresses);
		}

		@Override
		public BaseListAdapter.ViewHolder createViewHolder(View view) {
			AddressItemHolder holder = new AddressItemHolder();
			holder.row = view;
			holder.selectedView = (RadioButton) view.findViewById(R.id.address_selected);
			holder.nameView = (TextView) view.findViewById(R.id.address_name);
			holder.textView = (TextView) view.findViewById(R.id.address_text);
			holder.statusView = (TextView) view.findViewById(R.id.address_status);
			holder.enabledView = (CheckBox) view.findViewById(R.id.address_enabled);
			holder.detailView = (TextView) view.findViewById(R.id.address_detail);
			return holder;
		}

		@Override
		protected void bindView(BaseListAdapter.ViewHolder viewHolder, AddressDetailMeta item, int position) {
			AddressItemHolder holder = (AddressItemHolder) viewHolder;
			// SparseBooleanArray.get gives false for a position never put, so rows that were never
			// selected draw unchecked. The state is set on every bind because a recycled row may
			// still show another row's selection.
			holder.selectedView.setChecked(outer.checkedStates.get(position));
			holder.nameView.setText(item.getName());
			holder.textView.setText(item.getText());
			// The row's last listener is dropped first, so showing this item's state reports nothing.
			holder.enabledView.setOnCheckedChangeListener(null);
			holder.enabledView.setChecked(item.isEnabled());
			showState(holder.statusView, item.isEnabled());
			// New listeners are made on every bind because a recycled row now stands for a
			// different position and item than before.
			holder.row.setOnClickListener(new AddressSelectListener(this, position, item));
			holder.textView.setOnClickListener(new TextClickListener(this, item.getText()));
			holder.detailView.setOnClickListener(new AddressDetailClickListener(this, item));
			holder.enabledView.setOnCheckedChangeListener(new CheckChangeListener(this, item.getId(), holder));
		}

		static void showState(TextView statusView, boolean enabled) {
			statusView.setText(enabled ? R.string.address_enabled : R.string.address_disabled);
		}

		/**
		 * Every item whose id equals the key is updated, so duplicate ids all change together. The
		 * status text changes right away, before the server has answered.
		 */
		void onCheckChanged(String key, boolean isChecked, TextView statusView) {
			for (AddressDetailMeta item : items) {
				if (item.getId().equals(key))
					item.setEnabled(isChecked);
			}
			showState(statusView, isChecked);
			outer.addressApi.setAddressEnabled(key, isChecked, new ActionResultHandler(this));
		}

		void onDetailClick(AddressDetailMeta meta) {
			// The popup body is the address and the phone, joined by a newline. The button is
			// labelled with the confirm string, and its listener gets only the address id.
			PopupDialog.show(outer.activity, meta.getName(), meta.getAddress() + "\n" + meta.getPhone(),
					outer.activity.getString(R.string.address_confirm), new ReplyClickListener(this, meta.getId()));
		}

		void onTextClick(String text) {
			// A text popup passes no title, no button label and no listener; only the text is
			// given.
			PopupDialog.show(outer.activity, null, text, null, null);
		}
	}
}
