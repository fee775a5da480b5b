package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.StandInTest;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The shop detail edit screen and the product options popup. */
public class ShopEditTest extends StandInTest {

    /**
     * setup() takes the activity through create, start and resume, so dialogs it shows on opening
     * already exist.
     */
    static OrderDetailEditActivity open() {
        return Robolectric.buildActivity(OrderDetailEditActivity.class).setup().get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicking an hour row opens the picker; the latest dialog is that picker.
     */
    static Dialog pickHour(OrderDetailEditActivity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** All day fills the whole day and locks the hour rows; unchecking gives the default hours back. */
    @Test
    public void allDayOnThenOff() {
        OrderDetailEditActivity activity = open();
        activity.allDayCheckBox.performClick();
        assertEquals("00:00 23:59", text(activity.shopHourBeginText) + " " + text(activity.shopHourEndText));
        // While all day is on, both hour rows stop taking clicks, so the fixed 00:00–23:59 cannot
        // be edited.
        assertFalse(activity.findViewById(R.id.lay_shop_hour_begin).isClickable());
        assertFalse(activity.findViewById(R.id.lay_shop_hour_end).isClickable());
        activity.allDayCheckBox.performClick();
        assertEquals("09:00 21:00", text(activity.shopHourBeginText) + " " + text(activity.shopHourEndText));
        assertTrue(activity.findViewById(R.id.lay_shop_hour_begin).isClickable());
        assertTrue(activity.findViewById(R.id.lay_shop_hour_end).isClickable());
    }

    /** The picker opens at the row's hour; OK shows the picked time, padded, and closes. */
    @Test
    public void pickedTimeShownPadded() {
        OrderDetailEditActivity activity = open();
        Dialog dialog = pickHour(activity, R.id.lay_shop_hour_begin);
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        // The picker starts from the row's shown time, 09:00, so its hour is 9.
        assertEquals(9, (int) picker.getCurrentHour());
        picker.setCurrentHour(7);
        picker.setCurrentMinute(5);
        dialog.findViewById(R.id.ok).performClick();
        // Hour 7 and minute 5 are each padded to two digits.
        assertEquals("07:05", text(activity.shopHourBeginText));
        assertFalse(dialog.isShowing());
    }

    /** Cancel and a tap outside the panel close the picker and keep the hour. */
    @Test
    public void cancelAndOutsideTapKeepHour() {
        OrderDetailEditActivity activity = open();
        // Each pass opens a new picker and closes it a different way: the cancel button, or a tap
        // on the area around the panel.
        for (int id : new int[] {R.id.cancel, R.id.lay_time_picker}) {
            Dialog dialog = pickHour(activity, R.id.lay_shop_hour_end);
            ((TimePicker) dialog.findViewById(R.id.time_picker)).setCurrentHour(3);
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("21:00", text(activity.shopHourEndText));
        }
    }

    /** An hour that does not read as hour:minute still opens the picker, with a toast. */
    @Test
    public void badInitialTimeToast() {
        OrderDetailEditActivity activity = open();
        // "9点" has no hour:minute form, so the picker falls back and shows the toast.
        activity.shopHourBeginText.setText("9点");
        assertTrue(pickHour(activity, R.id.lay_shop_hour_begin).isShowing());
        assertEquals("时间格式不正确", ShadowToast.getTextOfLatestToast());
    }

    /** Picked images count down the hint; full hides the add button; a tap on an image removes it. */
    @Test
    public void imageCountHint() {
        OrderDetailEditActivity activity = open();
        View add = activity.findViewById(R.id.image_add);
        // The limit is six images, and the hint counts how many can still be picked.
        assertEquals("共可选6张，还可选6张", text(activity.findViewById(R.id.text_image_hint)));
        for (int i = 0; i < 6; i++) {
            add.performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // Each pick comes back as a file Uri in the result data; six picks reach the limit.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/" + i + ".jpg")));
        }
        assertEquals("共可选6张，还可选0张", text(activity.findViewById(R.id.text_image_hint)));
        assertEquals(View.GONE, add.getVisibility());
        ((ViewGroup) activity.findViewById(R.id.lay_images)).getChildAt(0).performClick();
        assertEquals("共可选6张，还可选1张", text(activity.findViewById(R.id.text_image_hint)));
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    /** A signed-in user with no phone is asked to bind one; the button opens the bind screen. */
    @Test
    public void bindPhonePromptOpensBindScreen() throws Exception {
        // With no phone in the server's user data, opening the screen shows the bind prompt.
        app.getAppModel().loadUser();
        OrderDetailEditActivity activity = open();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(prompt.isShowing());
        // The prompt's button starts the bind screen for result with the action extra set to
        // "bind".
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipBindPhoneActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(12, started.requestCode);
        assertEquals("bind", started.intent.getStringExtra("action"));
    }

    /** A user with a phone bound is not asked. */
    @Test
    public void boundPhoneNotAsked() throws Exception {
        // A phone is set in the server data before loadUser, so the loaded user has one.
        server.data.getAsJsonObject("user").addProperty("phone", "13800000000");
        app.getAppModel().loadUser();
        open();
        // No AlertDialog has been shown at all, not only none still open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A touch on the form hides the keyboard. */
    @Test
    public void touchOnFormHidesKeyboard() {
        OrderDetailEditActivity activity = open();
        View name = activity.findViewById(R.id.edit_shop_name);
        name.requestFocus();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // The keyboard is shown first, so the touch is seen to hide it.
        imm.showSoftInput(name, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // An ACTION_DOWN at (1, 1) dispatched to the form layout stands for any touch on the form.
        activity.findViewById(R.id.lay_form).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** The popup's edit entry opens the edit screen with the product's fields and closes the popup. */
    @Test
    public void editEntryOpensEditScreenAndClosesPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The edit entry carries these values into the edit screen; the expected string below
        // lists item id, title, price, images and stock in that order.
        ShareItemProvider provider = new ShareItemProvider(activity, "item9", "绿茶", 12.5f, "明前茶",
                new ArrayList<>(Arrays.asList("http://img/1.jpg")), "5", "");
        provider.show(activity.getWindow().getDecorView());
        assertTrue(provider.popupWindow.isShowing());
        provider.popupWindow.getContentView().findViewById(R.id.text_edit_product).performClick();
        assertFalse(provider.popupWindow.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OrderProductDetailEditActivity.class.getName(), started.intent.getComponent().getClassName());
        // The edit screen gets no productId extra; the product is passed by itemId.
        assertNull(started.intent.getStringExtra("productId"));
        assertEquals("item9 绿茶 12.5 [http://img/1.jpg] 5", started.intent.getStringExtra("itemId") + " "
                + started.intent.getStringExtra("title") + " " + started.intent.getFloatExtra("price", 0) + " "
                + started.intent.getStringArrayListExtra("images") + " " + started.intent.getStringExtra("stock"));
    }
}
