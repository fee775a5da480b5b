package com.dormevio.zhiyue.android.listadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareItemTest extends StandInTest {

    private static String page(ViewPager pager, int position) {
        return ((TextView) pager.findViewWithTag(position)).getText().toString();
    }

    @Test
    public void loadsTheIdListThenTheCurrentPagesItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        ShareItem shareItem = new ShareItem(pager, 5);
        // Delivers the id list before the pager moves.
        idle();
        pager.setCurrentItem(1);
        IdListHandler pending = shareItem.pendingTask;
        shareItem.load();
        // A load asked for while one is pending keeps the same task instead of starting a second
        // one.
        assertSame(pending, shareItem.pendingTask);
        idle();
        // Page text is the item's title, a newline, then its body.
        assertEquals("会员日\n每月8日会员双倍积分。", page(pager, 1));

        // The id list has three entries: the fourth page gets nothing, and no load stays pending.
        pager.setCurrentItem(3);
        idle();
        assertEquals("", page(pager, 3));
        assertNull(shareItem.pendingTask);
    }
}
