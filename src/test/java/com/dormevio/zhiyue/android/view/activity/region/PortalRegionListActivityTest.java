/*
 * Exercises PortalRegionListActivity, the region picker. Settings are written to the app's
 * SETTINGS preferences before open() because the activity reads them when it is built. Adapter
 * position 0 is a search header and region rows follow it. Rows are built fresh through
 * adapter.getView, so they reflect the adapter's data rather than what the ListView has laid out.
 * Tapping a row opens a confirm dialog. Confirming it idles the looper so the switch request and
 * its result are complete, and tests then check the result intent, the app's region settings and
 * whether the activity finishes or relaunches the main page.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.RegionSettings;
import com.dormevio.zhiyue.android.StandInTest;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.stub.StandInServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class PortalRegionListActivityTest extends StandInTest {
    SharedPreferences prefs;
    PortalRegionListActivity activity;

    @Before
    public void setUp() {
        // Mode 0 is Context.MODE_PRIVATE. setUp only fetches the preferences, so each test sets
        // its own region id, app id, mode and location flags before calling open().
        prefs = app.getSharedPreferences(ZhiyueModel.SETTINGS, 0);
    }

    void open() {
        activity = Robolectric.buildActivity(PortalRegionListActivity.class).setup().get();
        idle();
    }

    void enableLbs() {
        // Both values are needed for LBS: a stored location, and the enabled flag whose key is the
        // device id appended to LBS_ENABLED.
        prefs.edit().putString(RegionSettings.LOCATION, "30.242,120.169")
                .putBoolean(RegionSettings.LBS_ENABLED + app.getCurrentDeviceId(), true).commit();
    }

    View row(int position) {
        // A null convertView gives a newly inflated row for each call, so a row taken before a
        // reload does not change after it.
        return activity.adapter.getView(position, null, activity.listView.getRefreshableView());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a region row; the confirm dialog it opened, or null. */
    static AlertDialog tap(View row) {
        row.findViewById(R.id.move_area).performClick();
        // Because this returns the latest dialog shown in the test rather than one tied to this
        // click, null only proves that no dialog has been opened so far.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void listShowsNearestFirstWithCurrentCheckedAndDistance() {
        // With region r1 current and LBS on there are four items. The search header comes first,
        // then 上城 with no distance, then the current 西湖 with a distance in metres and a check
        // mark.
        prefs.edit().putString(RegionSettings.REGION_ID, "r1").commit();
        enableLbs();
        open();
        assertEquals(4, activity.adapter.getCount());
        assertEquals("搜索地区", ((TextView) row(0)).getText().toString());
        View here = row(1), current = row(2);
        assertEquals("上城", text(here, R.id.text_name));
        assertEquals(View.GONE, here.findViewById(R.id.text_distance).getVisibility());
        assertEquals("西湖", text(current, R.id.text_name));
        assertTrue(text(current, R.id.text_distance).matches("\\d+米"));
        assertEquals(View.VISIBLE, current.findViewById(R.id.image_checked).getVisibility());
        assertEquals(View.GONE, here.findViewById(R.id.image_checked).getVisibility());
        // Tapping the current region opens no confirm dialog.
        assertNull(tap(current));
        // Passing the current region's view as convertView for position 1 must hide the distance
        // again, so the adapter resets that visibility on recycled rows.
        View recycled = activity.adapter.getView(1, current, activity.listView.getRefreshableView());
        assertEquals(View.GONE, recycled.findViewById(R.id.text_distance).getVisibility());
    }

    @Test
    public void appWithoutRegionsShowsEmptyHint() {
        // The nanshan app has no regions, so the adapter holds a single item whose view shows the
        // no-region text.
        prefs.edit().putString(RegionSettings.APP_ID, "nanshan").commit();
        open();
        assertEquals(1, activity.adapter.getCount());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.no_region_text).getVisibility());
    }

    @SuppressWarnings("unchecked")
    void pullAndRename(String name) throws Exception {
        // Renames the first region in the server data, so the next load shows whether a refresh
        // really refetched.
        server.data.getAsJsonObject("regions").getAsJsonArray("list").get(0).getAsJsonObject().addProperty("name", name);
        // The pull listener is private in PullToRefreshBase, so it is fetched by reflection and
        // called directly, as a pull would call it.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        field.setAccessible(true);
        // Putting the list into its refreshing state first means the final isRefreshing() check
        // proves the activity ended the refresh after the reload.
        activity.listView.setRefreshing(false);
        ((PullToRefreshBase.OnRefreshListener<ListView>) field.get(activity.listView)).onRefresh(activity.listView);
        idle();
        assertFalse(activity.listView.isRefreshing());
    }

    void scrollToEnd() {
        ListView inner = activity.listView.getRefreshableView();
        // Reports a scroll where all four items are visible, so the last item is in view, followed
        // by the idle state. This is what a load-more check at the end of the list reacts to.
        activity.listView.onScroll(inner, 0, 4, 4);
        activity.listView.onScrollStateChanged(inner, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    @Test
    public void pullAndLoadMoreOnlyWithLbs() throws Exception {
        open();
        assertTrue(activity.listView.isNoMoreData());
        pullAndRename("西湖区");
        assertEquals("西湖", text(row(1), R.id.text_name));
        assertEquals("余杭", text(row(5), R.id.text_name));
        scrollToEnd();
        assertEquals(6, activity.adapter.getCount());

        enableLbs();
        open();
        pullAndRename("西湖新区");
        assertEquals("西湖新区", text(row(2), R.id.text_name));
        scrollToEnd();
        assertEquals(6, activity.adapter.getCount());
        assertEquals("余杭", text(row(5), R.id.text_name));
        assertTrue(activity.listView.isNoMoreData());
    }

    static String message(AlertDialog dialog) {
        // The dialog is dismissed after reading so it does not linger into the next tap.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void confirmTextFollowsAppAndMode() {
        open();
        assertEquals("确定切换到西湖吗？", message(tap(row(1))));
        assertEquals("该地区属于另一个应用，切换后将重新启动，确定切换吗？", message(tap(row(3))));
        prefs.edit().putInt(RegionSettings.REGION_MODE, 4).putBoolean(RegionSettings.REGION_LOCKED, true).commit();
        assertEquals("确定切换到滨江吗？", message(tap(row(3))));
        prefs.edit().putInt(RegionSettings.REGION_MODE, 0).putBoolean(RegionSettings.PORTAL_APP, false).commit();
        assertEquals("确定切换到滨江吗？", message(tap(row(3))));
    }

    @Test
    public void choosingRegionReturnsItAndReloadsClips() {
        open();
        // Row 2 is region r2. On success the activity returns RESULT_OK with the region as JSON
        // under PORTAL_REGION, marks the region as changed, stores r2 in the user settings and the
        // clip list, and finishes.
        confirm(tap(row(2)));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(result.getStringExtra("PORTAL_REGION").contains("\"id\":\"r2\""));
        assertTrue(app.isRegionChanged());
        assertEquals("r2", app.getUserSettings().getRegionId());
        assertEquals("r2", app.getAppModel().getClipMetaList().getRegionId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeThreeRegionOfAnotherAppRelaunchesTheApp() {
        prefs.edit().putString(RegionSettings.REGION_ID, "r1").putInt(RegionSettings.REGION_MODE, 3).commit();
        // The main page is built first so the test can check that the relaunch finishes it.
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        open();
        // In mode 3, picking row 3 from another app switches the app id to binjiang and starts
        // FixNavActivity with CLEAR_TASK. It finishes both activities with result code 10 and does
        // not mark the region as changed.
        confirm(tap(row(3)));
        assertEquals("binjiang", app.getAppId());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(FixNavActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(10, shadowOf(activity).getResultCode());
        assertTrue(main.isFinishing());
        assertTrue(activity.isFinishing());
        assertFalse(app.isRegionChanged());
    }

    @Test
    public void closedRegionFailsWithToastAndAppLessRegionIgnored() {
        open();
        // Row 4, 萧山, opens no dialog. Row 5 does open one, but the switch fails with a toast, the
        // picker stays open and no region id is stored.
        assertEquals("萧山", text(row(4), R.id.text_name));
        assertNull(tap(row(4)));
        confirm(tap(row(5)));
        assertEquals("切换地区失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", app.getUserSettings().getRegionId());
    }

    @Test
    public void searchFromHeaderRowChoosesLikeTheList() {
        open();
        // The header row opens the search dialog. The query 湖 yields one region, whose row taps
        // into the same confirm as a list row.
        row(0).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edit_search)).setText("湖");
        search.findViewById(R.id.btn_search).performClick();
        idle();
        ListView list = (ListView) search.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View found = list.getAdapter().getView(0, null, list);
        assertEquals("确定切换到西湖吗？", shadowOf(tap(found)).getMessage().toString());
    }

    @Test
    public void loadErrorShownAndRetryReloads() throws Exception {
        // With the server down, the first load shows an error toast and the retry button, and
        // hides the loading view.
        server.stop();
        open();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        View retry = activity.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        // The new server listens on port 0, and its real port is read back through getPort() so
        // API_BASE points at it before retry.
        server = new StandInServer(0);
        prefs.edit().putString(ZhiyueModel.API_BASE, "http://localhost:" + server.getPort() + "/").commit();
        retry.performClick();
        idle();
        assertEquals(6, activity.adapter.getCount());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void scrollingPausesAndResumesGlide() {
        open();
        ListView inner = activity.listView.getRefreshableView();
        activity.listView.onScrollStateChanged(inner, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertTrue(Glide.with(activity).isPaused());
        activity.listView.onScrollStateChanged(inner, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertFalse(Glide.with(activity).isPaused());
        activity.listView.onScrollStateChanged(inner, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertTrue(Glide.with(activity).isPaused());
    }
}
