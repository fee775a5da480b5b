package com.dormevio.zhiyue.android.utils;

import android.util.Log;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.util.Map;

/** Logs the app's events, each under the statistics center current when it happens. */
public class LogUtils {
    public static final String TAG = "event";

    public static void logEvent(Map<String, String> params) {
        Log.i(TAG, ZhiyueApplication.instance.getDataStatistic().getCurrentCenter() + " " + params);
    }
}
