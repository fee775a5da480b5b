package com.dormevio.zhiyue.android.listadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.StandInTest;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressListControllerTest extends StandInTest {
    /**
     * Holds callbacks in the order they fire; tests compare the whole list, so an extra or missing
     * show/hide pair fails them.
     */
    final List<String> events = new ArrayList<>();
    ListView listView;
    AddressListController controller;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ListView(activity);
        activity.setContentView(listView);
        // The controller gets the same addresses the server holds, so row i of the list and
        // address(i) describe the same entry.
        List<AddressDetailMeta> addresses = new Gson().fromJson(server.data.get("accountAddresses"),
                new TypeToken<List<AddressDetailMeta>>() {}.getType());
        controller = new AddressListController(activity, listView, addresses);
        controller.progressListener = new AddressListController.ProgressListener() {
            public void showProgress() { events.add("show"); }
            public void hideProgress() { events.add("hide"); }
        };
        controller.actionListener = new AddressListController.ActionListener() {
            public void onSuccess() { events.add("success"); }
            public void onFailure(String message) { events.add("failure " + message); }
        };
        controller.confirmListener = new AddressListController.ConfirmListener() {
            public void onConfirmed() { events.add("confirmed"); }
            public void onConfirmFailed(String message) { events.add("confirm failed " + message); }
        };
        // Records the id of the selected address; the expected events show row 0 as a1 and row 1
        // as a2.
        controller.selectListener = address -> events.add("selected " + address.getId());
        // Runs work posted to the main looper during setup before any test looks up rows with
        // getChildAt.
        idle();
    }

    /**
     * getChildAt counts the rows currently laid out, so row here is a visible child index, not an
     * adapter position.
     */
    private void click(int row, int id) {
        listView.getChildAt(row).findViewById(id).performClick();
        idle();
    }

    private boolean selected(int row) {
        return ((CompoundButton) listView.getChildAt(row).findViewById(R.id.address_selected)).isChecked();
    }

    /**
     * Reads the server's live JSON, so it shows what the last request changed on the server side.
     */
    private JsonObject address(int i) {
        return server.data.getAsJsonArray("accountAddresses").get(i).getAsJsonObject();
    }

    /** Opens the detail popup of a row and presses its confirm button. */
    private void confirm(int row) {
        // The detail view opens an AlertDialog, which ShadowAlertDialog then reports as the latest
        // dialog.
        click(row, R.id.address_detail);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing confirm starts a server call; idle delivers its result to the confirm listener.
        idle();
    }

    @Test
    public void selectsShowsTogglesAndConfirmsAddresses() {
        // A row click selects the row without a server call, so it adds only "selected a1" and no
        // show/hide.
        listView.getChildAt(0).performClick();
        idle();
        assertTrue(selected(0));

        // The address text opens a dialog showing the address's note; this also makes no server
        // call.
        click(1, R.id.address_text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("周一休息", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Toggling enabled is a server call, giving show, hide and success, and the row's status
        // text follows the new state.
        click(2, R.id.address_enabled);
        assertEquals("已启用", ((TextView) listView.getChildAt(2).findViewById(R.id.address_status)).getText().toString());
        assertTrue(address(2).get("enabled").getAsBoolean());

        confirm(1);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dialog.isShowing());
        assertTrue(address(1).get("confirmed").getAsBoolean());
        // One selection, then a toggle round (show, hide, success), then a confirm round (show,
        // hide, confirmed); the note dialog adds nothing.
        assertEquals(Arrays.asList("selected a1", "show", "hide", "success", "show", "hide", "confirmed"), events);
    }

    @Test
    public void oneSelectionAtATimeAndRefusalsReachTheirListeners() {
        // Both clicks land before idle; selecting row 1 unchecks row 0.
        listView.getChildAt(0).performClick();
        listView.getChildAt(1).performClick();
        idle();
        assertFalse(selected(0));
        assertTrue(selected(1));
        // After two selections checkedStates still holds one entry, so a new selection replaces
        // the old one instead of adding to it.
        assertEquals(1, controller.checkedStates.size());

        // The default address cannot be turned off; an address that is off cannot be confirmed.
        click(0, R.id.address_enabled);
        assertTrue(address(0).get("enabled").getAsBoolean());
        // Row 2 starts disabled in the server data, so the server refuses the confirm and the
        // address stays unconfirmed.
        confirm(2);
        assertFalse(address(2).get("confirmed").getAsBoolean());
        // With the server gone, a transport failure gives a null message.
        server.stop();
        click(1, R.id.address_enabled);
        // Every refused or failed call still shows and hides progress before its listener gets the
        // message.
        assertEquals(Arrays.asList("selected a1", "selected a2",
                "show", "hide", "failure 默认地址不能停用",
                "show", "hide", "confirm failed 地址已停用，不能确认",
                "show", "hide", "failure null"), events);
    }
}
