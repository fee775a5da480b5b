/*
 * Searches the app's regions by typed text and shows the matches in a dialog. Each show call
 * inflates a fresh layout and builds an adapter that carries the main page and the current region
 * id. The search button sends the query to RegionTask.searchRegions, and its callback either
 * toasts the error or replaces the adapter's regions with the ones found.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainPage;
import com.dormevio.zhiyue.android.view.task.RegionTask;

/** A search box over the app's regions; a found region is chosen like a row of the list. */
public class RegionSearchDialog {

    final LayoutInflater inflater;
    final ZhiyueApplication application;
    final Activity activity;

    public RegionSearchDialog(LayoutInflater inflater, ZhiyueApplication application, Activity activity) {
        this.inflater = inflater;
        this.application = application;
        this.activity = activity;
    }

    public void show(MainPage mainPage, String currentRegionId) {
        View view = inflater.inflate(R.layout.dialog_region_search, null);
        final EditText input = (EditText) view.findViewById(R.id.edit_search);
        final PortalRegionAdapter adapter = new PortalRegionAdapter(null, inflater, application, activity, mainPage,
                false, currentRegionId);
        ((ListView) view.findViewById(R.id.list)).setAdapter(adapter);
        final RegionTask regionTask = new RegionTask(application.getAppModel(), application);
        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends the trimmed input with the app id, so leading and trailing spaces
                // never reach the search: "  north " is sent as "north".
                regionTask.searchRegions(application.getAppId(), input.getText().toString().trim(),
                        new RegionTask.LoadRegionsCallback() {
                            @Override
                            public void onBegin() {
                            }

                            @Override
                            public void onLoaded(Exception e, PortalRegions regions, int total, boolean hasMore) {
                                // On failure the list keeps its earlier results, and only the
                                // exception message is toasted.
                                if (e != null) {
                                    ToastUtils.show(activity, e.getMessage());
                                } else {
                                    adapter.updateRegions(regions.getItems(), true);
                                }
                            }
                        });
            }
        });
        // A new Dialog is made on each show, so calling show twice opens two dialogs, each with
        // its own adapter and task.
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.region_search);
        dialog.setContentView(view);
        dialog.show();
    }
}
