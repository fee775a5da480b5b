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
}
