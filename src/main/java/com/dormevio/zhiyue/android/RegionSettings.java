package com.dormevio.zhiyue.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.UUID;

/**
 * The app's region settings, kept in the app's settings preferences: the app id (saved when the
 * user moves to another app's region), the chosen region, the device's location and whether it
 * may be used, the region mode and lock.
 */
public class RegionSettings {
    public static final String APP_ID = "app_id";
    public static final String REGION_ID = "region_id";
    public static final String LOCATION = "location";
    public static final String LBS_ENABLED = "lbs_enabled_";
    public static final String REGION_MODE = "region_mode";
    public static final String REGION_LOCKED = "region_locked";
    public static final String PORTAL_APP = "portal_app";
    public static final String DEVICE_ID = "device_id";

    private final Context context;
    private final SharedPreferences prefs;

    RegionSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(ZhiyueModel.SETTINGS, Context.MODE_PRIVATE);
    }

    public String getAppId() {
        return prefs.getString(APP_ID, context.getString(R.string.app_id));
    }

    public void saveAppId(String appId) {
        prefs.edit().putString(APP_ID, appId).apply();
    }

    /** The chosen region's id, "" before one is chosen. */
    public String getRegionId() {
        return prefs.getString(REGION_ID, "");
    }

    public void saveRegionId(String regionId) {
        prefs.edit().putString(REGION_ID, regionId).apply();
    }

    /** The device's last location as "latitude,longitude", "" when unknown. */
    public String getLocation() {
        return prefs.getString(LOCATION, "");
    }

    public boolean isLbsEnabled(String deviceId) {
        return prefs.getBoolean(LBS_ENABLED + deviceId, false);
    }

    public int getRegionMode() {
        return prefs.getInt(REGION_MODE, 0);
    }

    public boolean isRegionLocked() {
        return prefs.getBoolean(REGION_LOCKED, false);
    }

    public boolean isPortalApp() {
        return prefs.getBoolean(PORTAL_APP, true);
    }

    /** An id made for this install on first use. */
    public String getDeviceId() {
        String id = prefs.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }
}
