/*
 * Robolectric tests that drive PriceEditDialog inside a bare activity. setUp builds the dialog
 * with a callback that appends each confirmed price to the shared prices list. Each test opens the
 * dialog through show or showPriceDialog, then checks the dialog's views, the latest toast, the
 * activity window's attributes and that list.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The price dialog. */
@RunWith(RobolectricTestRunner.class)
public class PriceEditDialogTest {
    Activity activity;
    PriceEditDialog priceDialog;
    /**
     * Confirmed prices collect here. JUnit makes a new test instance for each test method, so
     * every test starts with an empty list.
     */
    final List<Double> prices = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        priceDialog = new PriceEditDialog(activity, activity.getLayoutInflater(), prices::add);
    }

    /**
     * ShadowDialog.getLatestDialog returns the dialog shown most recently, so it has to be read
     * right after priceDialog.show.
     */
    Dialog show(float price) {
        priceDialog.show(price);
        return ShadowDialog.getLatestDialog();
    }

    static EditText priceText(Dialog dialog) {
        return dialog.findViewById(R.id.price);
    }

    /** The prefilled price; OK hands the typed price over and closes, and closing undoes the dim. */
    @Test
    public void typedPriceConfirmedAndDimUndone() {
        Dialog dialog = show(12.5f);
        assertEquals("12.5", priceText(dialog).getText().toString());
        assertTrue(priceText(dialog).isFocused());
        // Lets main-looper tasks that fall due within 500 ms run before the soft-input check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        // The activity window's alpha is a float, so it is compared with a 0.001 tolerance. It is
        // 0.7 while the dialog is up.
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);
        priceText(dialog).setText("8.8");
        dialog.findViewById(R.id.text_ok).performClick();
        // Runs the tasks already queued on the main looper before the callback, the dialog and the
        // window are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(8.8), prices);
        assertFalse(dialog.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
        // Masking out FLAG_DIM_BEHIND and getting 0 shows the flag was cleared from the activity
        // window.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** A 0 price shows empty and an empty field confirms 0; a price that does not parse keeps the dialog. */
    @Test
    public void zeroShownEmptyAndBadPriceKept() {
        Dialog dialog = show(0);
        assertEquals("", priceText(dialog).getText().toString());
        // A lone "." does not parse as a price, so OK must leave the dialog open and raise a
        // toast.
        priceText(dialog).setText(".");
        dialog.findViewById(R.id.text_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("价格格式不正确", ShadowToast.getTextOfLatestToast());
        priceText(dialog).setText("");
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals(Arrays.asList(0.0), prices);
    }

    /** Cancel and the back key close the dialog with no price; the clue shows the price limit. */
    @Test
    public void cancelAndBackKeyClose() {
        Dialog dialog = show(3);
        dialog.findViewById(R.id.text_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The second argument makes the price_limit view visible. Because a new dialog is shown,
        // the dialog variable is re-read.
        priceDialog.showPriceDialog(3, true);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.price_limit).getVisibility());
        // Dialog handles back as a full key press, with tracking on ACTION_DOWN and dismissal on
        // ACTION_UP, so both events are sent.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(prices.isEmpty());
    }
}
