package com.dormevio.zhiyue.android.view.helper;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/** Whether an action needs a signed-in user; sign-in is not part of this app, so the user is only told so. */
public class LoginChecker {

    public static boolean needLogin(User user, Activity activity) {
        if (user != null) {
            return false;
        }
        ToastUtils.show(activity, "请先登录");
        return true;
    }
}
