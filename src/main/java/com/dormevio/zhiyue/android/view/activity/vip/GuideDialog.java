/*
 * Shows a region chooser that cannot be cancelled, as a DialogFragment, and enables its enter
 * button once a region id is set. onCreateDialog shows a progress dialog, builds the adapter for
 * the saved region id, then creates a PortalRegionListPresenter with this fragment as its view.
 * showRegions and showError both dismiss the progress dialog, and showRegions keeps the items so
 * that selectRegion, which rebuilds the adapter for a new id, goes on listing them. The host
 * activity is cast to MainPage whenever the adapter is built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainPage;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionAdapter;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListPresenter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

/**
 * The main page's region guide: lists the regions until the user chooses one, then marks it and
 * lets the user enter. Its progress dialog shows while the regions load.
 */
public class GuideDialog extends DialogFragment implements PortalRegionListPresenter.RegionListView {

    ProgressDialog progressDialog;
    LoadMoreListView listView;
    PortalRegionAdapter adapter;
    View enterButton;
    List<PortalRegion> regions;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_guide, null);
        listView = (LoadMoreListView) view.findViewById(R.id.list);
        enterButton = view.findViewById(R.id.btn_enter);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.region_loading));
        // The progress dialog must exist before showAdapter runs, because the adapter is handed
        // it.
        progressDialog.show();
        showAdapter(application.getUserSettings().getRegionId());
        // The presenter gets no placeholder or loading view and is kept in no field; its results
        // come back through this fragment's RegionListView methods.
        new PortalRegionListPresenter(application.getAppModel(), application, listView, null, null,
                application.getAppId(), application.getUserSettings().getLocation(), this);
        // Back presses and outside taps cannot close the guide; in this code only the enter button
        // calls dismiss.
        setCancelable(false);
        return new AlertDialog.Builder(activity).setTitle(R.string.region_guide_title).setView(view).create();
    }

    /** Lists the regions with the given one checked; enter is offered once a region is chosen. */
    private void showAdapter(String regionId) {
        Activity activity = getActivity();
        // regions is null until showRegions stores the loaded items, so an adapter built before
        // that starts without them.
        adapter = new PortalRegionAdapter(regions, activity.getLayoutInflater(),
                (ZhiyueApplication) activity.getApplication(), activity, (MainPage) activity, true, regionId,
                progressDialog);
        listView.setAdapter(adapter);
        // Example: an id of length zero leaves enter disabled, and choosing a region with a
        // non-empty id enables it by rebuilding the adapter.
        enterButton.setEnabled(regionId.length() > 0);
    }

    /** Marks the region the user chose. */
    public void selectRegion(String regionId) {
        showAdapter(regionId);
    }

    @Override
    public void showRegions(PortalRegions regions, boolean hasMore) {
        progressDialog.dismiss();
        // Stored so that later rebuilds in showAdapter keep the loaded list instead of passing
        // null.
        this.regions = regions.getItems();
        adapter.updateRegions(this.regions, true);
    }

    @Override
    public void showError(String error) {
        progressDialog.dismiss();
        ToastUtils.show(getActivity(), error);
    }
}
