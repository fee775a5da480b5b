/*
 * Checks three LoadMoreAdapter subclasses through one shared routine. Each adapter has asked its
 * DataLoader for page 1 by the time it is built; a loaded page feeds getView, which hands the new
 * row's holder and item to the Callback, and a scroll that reaches the last item and goes idle
 * asks for page 2. The loader and callback only record what they receive, so the asserts read
 * pagesAsked, filled and lastHolder. The service account case also checks that its image frames
 * are sized to a computed column width.
 */
package com.dormevio.zhiyue.android.listadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    Activity activity;
    LoadMoreListView listView;
    final List<Integer> pagesAsked = new ArrayList<>();
    final List<Object> filled = new ArrayList<>();
    BaseListAdapter.ViewHolder lastHolder;
    /**
     * Records each page number the adapter requests, in order.
     */
    final BaseListAdapter.DataLoader loader = page -> pagesAsked.add(page);
    /**
     * Keeps the last holder so its fields and its tag on the row can be checked.
     */
    final LoadMoreAdapter.Callback callback = (holder, item, position) -> {
        lastHolder = holder;
        filled.add(item);
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new LoadMoreListView(activity);
    }

    /** Builds row 0 from page 1, checks every holder field was found, then scrolls to the end. */
    private void checkRowsAndPaging(LoadMoreAdapter<String> adapter) throws Exception {
        assertEquals(Arrays.asList(1), pagesAsked);
        // Delivers two items as page 1, so the list holds "a" and "b" for the rows and the scroll
        // below.
        adapter.onPageLoaded(1, Arrays.asList("a", "b"), true);
        // A null convertView makes the adapter inflate a new row and create a new holder, which is
        // what fills lastHolder.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals(Arrays.asList((Object) "a"), filled);
        // Every public field of the holder must be non-null, so a view the layout lacks fails here
        // with that field's name as the message.
        for (Field field : lastHolder.getClass().getFields()) {
            assertNotNull(field.getName(), field.get(lastHolder));
        }
        assertEquals(lastHolder, row.getTag());
        ListView inner = listView.getRefreshableView();
        // First visible 0, two visible, two in total: the last item is on screen, and the
        // following idle scroll state triggers the request for page 2.
        listView.onScroll(inner, 0, 2, 2);
        listView.onScrollStateChanged(inner, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList(1, 2), pagesAsked);
    }

    @Test
    public void productRowsFillAndPage() throws Exception {
        checkRowsAndPaging(new ProductAdapter<String>(activity, R.layout.list_item_product, listView, null, loader, callback));
    }

    @Test
    public void reviewRowsFillAndPage() throws Exception {
        checkRowsAndPaging(new ReviewAdapter<String>(activity, R.layout.list_item_review, listView, null, loader, callback));
    }

    @Test
    public void serviceAccountRowsSizeImageFramesToColumnWidth() throws Exception {
        ServiceAccountAdapter<String> adapter = new ServiceAccountAdapter<>(activity, R.layout.list_item_service_account,
                listView, null, loader, callback);
        checkRowsAndPaging(adapter);
        // Expected width is the screen width less 106 dp, split into three columns; at 480 px and
        // density 1.0 that is (480 − 106) / 3 = 124.67, cast down to 124.
        float density = activity.getResources().getDisplayMetrics().density;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) ((width - 106 * density) / 3.0F), adapter.getColumnWidth());
        ServiceAccountAdapter.ServiceAccountViewHolder holder = (ServiceAccountAdapter.ServiceAccountViewHolder) lastHolder;
        // Each of the three image frames must be square, with both sides equal to the column
        // width.
        for (FrameLayout frame : new FrameLayout[] {holder.imageFrame1, holder.imageFrame2, holder.imageFrame3}) {
            assertEquals(adapter.getColumnWidth(), frame.getLayoutParams().width);
            assertEquals(adapter.getColumnWidth(), frame.getLayoutParams().height);
        }
    }
}
