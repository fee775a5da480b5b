package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;

/** Tells the user of a result or an error. */
public class NoticeUtils {

    public static void showToast(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    public static void showError(Activity activity, Exception e) {
        ToastUtils.show(activity, e.getMessage() != null ? e.getMessage() : e.toString());
    }
}
