/*
 * Shows the app's regions in a LoadMoreListView through PortalRegionListPresenter, which reports
 * back through this activity's showRegions and showError. onCreate builds the adapter with the
 * user's saved region id before load(false) creates the presenter. load(true) reloads through that
 * same presenter, and onDestroy releases it.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The region list: the app's regions under a search row, the chosen one checked; choosing another
 * sets it and closes the list with the region as result.
 */
public class PortalRegionListActivity extends Activity implements PortalRegionListPresenter.RegionListView {

    ZhiyueApplication application;
    PortalRegionAdapter adapter;
    PortalRegionListPresenter presenter;
    LoadMoreListView listView;
    View retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portal_region_list);
        application = (ZhiyueApplication) getApplication();
        listView = (LoadMoreListView) findViewById(R.id.list);
        retryButton = findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new PortalRegionLoadClickListener(this));
        // Built with the user's saved region id, so that region shows as checked.
        adapter = new PortalRegionAdapter(null, getLayoutInflater(), application, this, null, true,
                application.getUserSettings().getRegionId());
        listView.setAdapter(adapter);
        load(false);
    }

    /** Loads the regions: the first time by building the presenter, again (retry) through it. */
    void load(boolean again) {
        // load(true) needs the presenter from an earlier load(false); the reload passes whether
        // location is enabled for this device.
        if (again) {
            presenter.loadRegions(application.getUserSettings().isLbsEnabled(application.getCurrentDeviceId()));
        } else {
            presenter = new PortalRegionListPresenter(application.getAppModel(), application, listView,
                    findViewById(R.id.lay_placeholder), findViewById(R.id.loading), application.getAppId(),
                    application.getUserSettings().getLocation(), this);
        }
    }

    @Override
    public void showRegions(PortalRegions regions, boolean hasMore) {
        retryButton.setVisibility(View.GONE);
        // Replaces the adapter's regions with the items of this result.
        adapter.updateRegions(regions.getItems(), true);
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(this, error);
        // The retry button stays visible until a later showRegions hides it.
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown; it exists here because
        // onCreate calls load(false).
        presenter.destroy();
        super.onDestroy();
    }
}
