package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

/** The region calls, each run in the background with its callback on the main thread. */
public class RegionTask {

    public interface LoadRegionsCallback {
        void onBegin();

        /** The regions loaded (null on error), the server's total, and whether more may be loaded. */
        void onLoaded(Exception e, PortalRegions regions, int total, boolean hasMore);
    }

    public interface SetRegionCallback {
        /** The region now set, or null when it could not be set. */
        void onRegionSet(PortalRegion region);
    }

    private final ZhiyueModel model;
    private final ZhiyueApplication application;

    public RegionTask(ZhiyueModel model, ZhiyueApplication application) {
        this.model = model;
        this.application = application;
    }

    /** Loads the first page; lbsEnabled (location in use) is handed back as whether more may be loaded. */
    public void loadRegions(String appId, String lbs, LoadRegionsCallback callback, boolean lbsEnabled) {
        run(() -> model.loadRegions(appId, lbs, 0), null, callback, lbsEnabled);
    }

    /** Loads the page after the given regions and hands them back with it added. */
    public void loadMoreRegions(String appId, String lbs, PortalRegions regions, LoadRegionsCallback callback) {
        run(() -> model.loadRegions(appId, lbs, regions.getItems().size()), regions, callback, false);
    }

    public void searchRegions(String appId, String name, LoadRegionsCallback callback) {
        run(() -> model.searchRegions(appId, name), null, callback, false);
    }

    private void run(AsyncActionTask.Action action, final PortalRegions loaded, final LoadRegionsCallback callback,
            final boolean hasMore) {
        new AsyncActionTask(action, new AsyncActionTask.ActionCallback() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                PortalRegions regions = (PortalRegions) result;
                if (e != null) {
                    callback.onLoaded(e, null, 0, hasMore);
                } else if (loaded == null) {
                    callback.onLoaded(null, regions, regions.getTotal(), hasMore);
                } else {
                    loaded.addMore(regions);
                    callback.onLoaded(null, loaded, loaded.getTotal(), loaded.getItems().size() < loaded.getTotal());
                }
            }
        }).execute();
    }

    /** Sets the user's region; once set, it is kept as the chosen region. */
    public void setRegion(String regionId, final SetRegionCallback callback) {
        new AsyncActionTask(() -> model.setRegion(regionId), new AsyncActionTask.ActionCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                PortalRegion region = e == null ? (PortalRegion) result : null;
                if (region != null) {
                    application.getUserSettings().saveRegionId(region.getId());
                }
                callback.onRegionSet(region);
            }
        }).execute();
    }
}
