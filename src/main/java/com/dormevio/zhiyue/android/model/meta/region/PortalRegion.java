package com.dormevio.zhiyue.android.model.meta.region;

/** A region of the portal: the app it belongs to, and its distance in metres when located. */
public class PortalRegion {
    private String id;
    private String name;
    private String appId;
    private int distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public int getDistance() {
        return distance;
    }
}
