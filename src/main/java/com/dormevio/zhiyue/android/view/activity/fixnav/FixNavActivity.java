/*
 * Builds the main list from SCREENS: each row's label is that activity's manifest label, and a tap
 * on row n starts SCREENS[n]. On creation it also starts loading the signed-in user in the
 * background, registers this page with the application's share item, and shows a guide dialog when
 * no region id is saved. getGuideDialog hands out the dialog; it stays null when a region was
 * already set at creation.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainPage;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.order.ShopProductListActivity;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;

import java.util.ArrayList;
import java.util.List;

/** The app's main page: one entry, by its label, for each screen a user opens from the app. */
public class FixNavActivity extends ListActivity implements MainPage {

    /** The screens the main page opens, in the order shown. */
    static final Class<?>[] SCREENS = {
            VipMessageCenterActivity.class,
            OrderDetailEditActivity.class,
            OrderPlacedListActivity.class,
            PortalRegionListActivity.class,
            ShopProductListActivity.class,
    };

    private GuideDialog guideDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels are collected in SCREENS order, so a list position equals the array index that
        // onListItemClick uses.
        List<CharSequence> labels = new ArrayList<>();
        for (Class<?> screen : SCREENS) {
            try {
                labels.add(getPackageManager().getActivityInfo(new ComponentName(this, screen), 0)
                        .loadLabel(getPackageManager()));
            } catch (PackageManager.NameNotFoundException e) {
                // A screen missing from the manifest stops the page from starting, instead of
                // leaving a list one row short whose positions no longer match SCREENS.
                throw new IllegalStateException(screen + " is not in the manifest", e);
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        // The signed-in user is loaded once the main page starts.
        new AsyncActionTask(application.getAppModel()::loadUser, new AsyncActionTask.ActionCallback() {
            // The page starts the load and reacts to neither callback.
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int count) {
            }
        }).execute();
        // The main page is the application's current one; its guide shows until a region is chosen.
        application.getShareItem().setCurrent(this, application.getAppModel());
        // The check runs only on creation, so a region chosen later does not reset guideDialog
        // here.
        if (StringUtils.isBlank(application.getUserSettings().getRegionId())) {
            guideDialog = new GuideDialog();
            guideDialog.show(getFragmentManager(), "guide");
        }
    }

    public GuideDialog getGuideDialog() {
        return guideDialog;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Each tap opens a new instance of that screen with no extras.
        startActivity(new Intent(this, SCREENS[position]));
    }
}
