package com.dormevio.zhiyue.android;

import android.app.Application;

import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.Settings;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/** The application: holds the API model and the app's settings. */
public class ZhiyueApplication extends Application {
    public static ZhiyueApplication instance;

    private ZhiyueModel model;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public ZhiyueModel getAppModel() {
        if (model == null) {
            model = new ZhiyueModel(this);
        }
        return model;
    }

    /** The signed-in user's keeper: the model. */
    public ZhiyueModel getUserManager() {
        return getAppModel();
    }

    private final DataStatistic dataStatistic = new DataStatistic();

    public DataStatistic getDataStatistic() {
        return dataStatistic;
    }

    public Settings getSettings() {
        return new Settings(this);
    }

    private RegionSettings regionSettings;
    private final ShareItem shareItem = new ShareItem();
    private boolean regionChanged;

    /** The user's own settings: the saved app id, the chosen region, location use. */
    public RegionSettings getUserSettings() {
        if (regionSettings == null) {
            regionSettings = new RegionSettings(this);
        }
        return regionSettings;
    }

    /** The app's settings: its region mode. */
    public RegionSettings getAppSettings() {
        return getUserSettings();
    }

    /** The portal's settings: whether its region is locked. */
    public RegionSettings getPortalSettings() {
        return getUserSettings();
    }

    public String getCurrentDeviceId() {
        return getUserSettings().getDeviceId();
    }

    public String getAppId() {
        return getUserSettings().getAppId();
    }

    public boolean isPortalApp() {
        return getUserSettings().isPortalApp();
    }

    public void setRegionChanged(boolean regionChanged) {
        this.regionChanged = regionChanged;
    }

    public boolean isRegionChanged() {
        return regionChanged;
    }

    /** Width of the images the app asks for: the screen's width. */
    public int getImageWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the images the app asks for: half their width. */
    public int getImageHeight() {
        return getImageWidth() / 2;
    }

    public ShareItem getShareItem() {
        return shareItem;
    }
}
