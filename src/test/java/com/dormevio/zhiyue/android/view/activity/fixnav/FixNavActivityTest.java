/*
 * Opens the launcher screen, checks its list has one row per SCREENS entry, then clicks each row
 * in turn and checks that the next started activity is the class at the same index.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher page lists its screens, and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class FixNavActivityTest {

    @Test
    public void mainPageOpensEachScreen() {
        FixNavActivity activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ListView list = activity.getListView();
        assertEquals(FixNavActivity.SCREENS.length, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("FixNavActivity shows: " + list.getItemAtPosition(i));
            // getNextStartedActivity takes the oldest started intent off the queue, so each pass
            // sees only the intent its own click started.
            shadowOf(list).performItemClick(i);
            assertEquals(FixNavActivity.SCREENS[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
