package com.dormevio.zhiyue.android.model;

/** The statistics center the app's events are logged under. */
public class DataStatistic {
    private String currentCenter;

    /** Sets the center; the extra (what the center is about) is not kept. */
    public void setCurrentCenter(String center, Object extra) {
        currentCenter = center;
    }

    public String getCurrentCenter() {
        return currentCenter;
    }
}
