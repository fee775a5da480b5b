/*
 * Builds the main page, whose guide dialog is showing after setup, and chooses a region inside
 * that guide. The enter button starts disabled. Choosing row 2 and confirming dismisses the
 * guide's progress dialog, checks that row and leaves the main page running. Pressing enter then
 * removes the guide, and a freshly built main page no longer offers one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.StandInTest;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class GuideDialogTest extends StandInTest {

    @Test
    public void choosingInTheGuideMarksTheRegionAndKeepsTheMainPage() {
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        idle();
        GuideDialog guide = main.getGuideDialog();
        assertTrue(guide.getDialog().isShowing());
        assertFalse(guide.enterButton.isEnabled());
        // The progress dialog is shown by hand so the test can prove that confirming a choice
        // dismisses it.
        guide.progressDialog.show();
        guide.adapter.getView(2, null, guide.listView.getRefreshableView()).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(guide.progressDialog.isShowing());
        View chosen = guide.adapter.getView(2, null, guide.listView.getRefreshableView());
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.image_checked).getVisibility());
        assertFalse(main.isFinishing());
        guide.enterButton.performClick();
        idle();
        assertFalse(guide.isAdded());
        // A second FixNavActivity gets no guide dialog, so the choice outlives the first activity.
        assertNull(Robolectric.buildActivity(FixNavActivity.class).setup().get().getGuideDialog());
    }
}
