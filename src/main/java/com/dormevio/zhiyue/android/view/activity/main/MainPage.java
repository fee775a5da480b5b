package com.dormevio.zhiyue.android.view.activity.main;

/** The app's main page, the one the region guide and its lists belong to. */
public interface MainPage {
}
