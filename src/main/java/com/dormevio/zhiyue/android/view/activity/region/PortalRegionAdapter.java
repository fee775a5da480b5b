/*
 * Adapter that lays out the region picker list: an optional search row at position 0, then one row
 * per PortalRegion, or a single placeholder row when there are no regions. Region rows reuse a
 * RegionViewHolder stored as the view tag. Binding a row attaches a RegionItemClickListener with a
 * new RegionSelectCallback, unless the region is the current one. Its activity, application,
 * inflater, page and progress dialog are package fields, so the listeners and callbacks reach them
 * through holder.adapter.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainPage;

import java.util.ArrayList;
import java.util.List;

public class PortalRegionAdapter extends BaseAdapter {

	/**
	 * Controls whether the placeholder row shows its no-region text; it stays false until
	 * updateRegions sets it.
	 */
	private boolean showEmptyHint;

	/**
	 * Id of the region that is already selected; its row is highlighted and gets no click
	 * listener.
	 */
	String currentRegionId = "";

	private List<PortalRegion> regions;

	/**
	 * When true, position 0 is the search row and every region row shifts down by one.
	 */
	private final boolean showSearchHeader;

	Activity activity;
	ZhiyueApplication application;
	LayoutInflater inflater;
	MainPage mainPage;
	Dialog progressDialog;

	public PortalRegionAdapter(List<PortalRegion> regions,
			LayoutInflater inflater, ZhiyueApplication application,
			Activity activity,
			MainPage mainPage,
			boolean showSearchHeader, String currentRegionId) {
		this.regions = regions;
		// A null list is replaced with an empty one, here and in updateRegions, so getCount and
		// getView never see null.
		if (regions == null)
			this.regions = new ArrayList<PortalRegion>();
		this.inflater = inflater;
		this.application = application;
		this.activity = activity;
		this.mainPage = mainPage;
		this.showSearchHeader = showSearchHeader;
		this.currentRegionId = currentRegionId;
		showEmptyHint = false;
	}

	public PortalRegionAdapter(List<PortalRegion> regions,
			LayoutInflater inflater, ZhiyueApplication application,
			Activity activity,
			MainPage mainPage,
			boolean showSearchHeader, String currentRegionId,
			Dialog progressDialog) {
		this.regions = regions;
		if (regions == null)
			this.regions = new ArrayList<PortalRegion>();
		this.inflater = inflater;
		this.application = application;
		this.activity = activity;
		this.mainPage = mainPage;
		this.showSearchHeader = showSearchHeader;
		this.currentRegionId = currentRegionId;
		showEmptyHint = false;
		this.progressDialog = progressDialog;
	}

	public void updateRegions(List<PortalRegion> regions, boolean showEmptyHint) {
		this.regions = regions;
		if (regions == null)
			this.regions = new ArrayList<PortalRegion>();
		this.showEmptyHint = showEmptyHint;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Empty data yields one placeholder row even when the search header is on. Otherwise, for
		// example, 5 regions give 6 rows with the header and 5 without it.
		return regions.size() == 0 ? 1 : (this.showSearchHeader ? regions
				.size() + 1 : regions.size());
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Three row types: 0 is a region row, 1 is the empty placeholder and 2 is the search
		// header.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// The empty check comes first, so with no regions the search row is never shown.
		if (position == 0 && (regions == null || regions.size() == 0))
			return 1;
		else if (position == 0 && this.showSearchHeader)
			return 2;
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		View view = null;
		switch (type) {
		case 1:
			view = inflater.inflate(R.layout.region_empty_item, null);
			if (showEmptyHint) {
				view.findViewById(R.id.no_region_text).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.no_region_text).setVisibility(View.INVISIBLE);
			}
			break;
		case 2:
			view = inflater.inflate(R.layout.region_search_item, null);
			if (view != null) {
				view.setOnClickListener(new RegionSearchClickListener(this));
			}
			break;
		default:
			// Skips the search row: with the header on, position 3 reads the region at index 2.
			int index = showSearchHeader ? position - 1 : position;
			PortalRegion portalRegion = regions.get(index);
			if (convertView == null) {
				view = newItemView();
			} else {
				// A recycled view is reused only if it carries a RegionViewHolder tag, because
				// placeholder and search rows are inflated fresh without one.
				if (convertView.getTag() instanceof RegionViewHolder) {
					view = convertView;
				} else {
					view = newItemView();
				}
			}
			RegionViewHolder regionViewHolder = (RegionViewHolder) view
					.getTag();
			regionViewHolder.bind(portalRegion);
		}

		return view;
	}

	private View newItemView() {
		View view = inflater.inflate(R.layout.region_list_item, null);
		RegionViewHolder regionViewHolder = new RegionViewHolder(view);
		view.setTag(regionViewHolder);
		return view;
	}

	class RegionViewHolder {
		// 供其他监听类访问所属的适配器
		final PortalRegionAdapter adapter = PortalRegionAdapter.this;

		TextView name;
		TextView distanceText;
		View moveArea;
		ImageView checkedIcon;

		View view;

		public RegionViewHolder(View v) {
			view = v;
			name = (TextView) v.findViewById(R.id.text_name);
			moveArea = v.findViewById(R.id.move_area);
			checkedIcon = (ImageView) v.findViewById(R.id.image_checked);
			distanceText = (TextView) v.findViewById(R.id.text_distance);
		}

		public void bind(PortalRegion portalRegion) {
			name.setText(portalRegion.getName());
			// The distance is shown in metres only when it is positive; zero or a negative value
			// hides the label.
			if (portalRegion.getDistance() > 0) {
				distanceText.setText(portalRegion.getDistance() + "米");
				distanceText.setVisibility(View.VISIBLE);
			} else {
				distanceText.setVisibility(View.GONE);
			}
			RegionSelectCallback regionSelectCallback = new RegionSelectCallback(this);
			// The current region gets the highlight colour and the check icon, and its click area
			// is cleared, so tapping it does nothing. Both branches set the colour, icon and
			// listener, so a recycled row is fully reset.
			if (StringUtils.equals(currentRegionId, portalRegion.getId())) {
				moveArea.setOnClickListener(null);
				name.setTextColor(activity.getResources().getColor(
						R.color.iOS7_c0));
				checkedIcon.setVisibility(View.VISIBLE);
			} else {
				name.setTextColor(activity.getResources().getColor(
						R.color.font_black));
				checkedIcon.setVisibility(View.GONE);
				moveArea.setOnClickListener(new RegionItemClickListener(this, portalRegion, regionSelectCallback));
			}
		}
	}
}
