package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.StandInTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The placed orders list, its rows' actions and the screens they open, delete and appeal. */
public class OrderPlacedListActivityTest extends StandInTest {
    OrderPlacedListActivity list;

    @Before
    public void open() {
        // Delivers the first page of orders before any test reads the adapter.
        list = Robolectric.buildActivity(OrderPlacedListActivity.class).setup().get();
        idle();
    }

    View row(int position) {
        // A null convertView builds a new row for any position, whether or not the list has laid
        // it out, so its buttons can be clicked directly.
        return list.adapter.getView(position, null, list.listView.getRefreshableView());
    }

    /** Clicks a row's button, then the confirm button of the dialog it opens (when asked), and runs the result. */
    void click(int position, int id, boolean confirm) {
        row(position).findViewById(id).performClick();
        if (confirm) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /**
     * Looks the order up in the live server JSON by orderId and returns null when none matches.
     */
    JsonObject order(String id) {
        for (JsonElement order : server.data.getAsJsonArray("placedOrders")) {
            if (order.getAsJsonObject().get("orderId").getAsString().equals(id)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    int status(String id) {
        return order(id).get("status").getAsInt();
    }

    /**
     * Takes the next intent started for result and checks its screen and request code, so a wrong
     * target fails before any extra is read.
     */
    ShadowActivity.IntentForResult started(Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    @Test
    public void ordersLoadWithTheButtonsTheirStatusAllows() {
        // Row 0 is unpaid, so it shows pay but not complete; row 3 has a refund asked, so it shows
        // refund and deny refund and hides delete.
        assertEquals(8, list.adapter.getCount());
        View unpaid = row(0);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_order_pay).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_order_complete).getVisibility());
        View refundAsked = row(3);
        assertEquals(View.VISIBLE, refundAsked.findViewById(R.id.btn_order_refund).getVisibility());
        assertEquals(View.VISIBLE, refundAsked.findViewById(R.id.btn_order_deny_refund).getVisibility());
        assertEquals(View.GONE, refundAsked.findViewById(R.id.btn_order_delete).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.header_progress).getVisibility());
    }

    @Test
    public void completeConfirmedCompletesTheOrder() {
        // The row is kept because its tag holds the holder whose progress dialog is checked across
        // the server call.
        View row = row(2);
        row.findViewById(R.id.btn_order_complete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Before idle the request is still in flight, so the row's progress dialog is showing.
        assertTrue(((OrderPlacedListActivity.OrderPlacedItemHolder) row.getTag()).progressDialog.isShowing());
        idle();
        assertFalse(((OrderPlacedListActivity.OrderPlacedItemHolder) row.getTag()).progressDialog.isShowing());
        assertEquals(4, status("1003"));
        assertEquals(list.getString(R.string.order_done_text), ShadowToast.getTextOfLatestToast());
        // changedOrderCount counts orders the list changed successfully; the refusal test shows it
        // stays 0 when the server refuses.
        assertEquals(1, list.changedOrderCount);
        assertEquals(View.GONE, list.findViewById(R.id.header_progress).getVisibility());
    }

    @Test
    public void refundConfirmedRefunds() {
        click(3, R.id.btn_order_refund, true);
        assertEquals(5, status("1004"));
        assertEquals(list.getString(R.string.order_refund_success_from_shop), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void denyRefundConfirmedDenies() {
        click(3, R.id.btn_order_deny_refund, true);
        assertEquals(6, status("1004"));
        assertEquals(list.getString(R.string.order_deny_refund_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void processSendsAtOnceAndEnablesItsButtonAgain() {
        // Process has no confirm dialog: the click sends the request at once and disables the
        // button until the result arrives.
        View button = row(1).findViewById(R.id.btn_order_process);
        button.performClick();
        assertFalse(button.isEnabled());
        idle();
        assertTrue(button.isEnabled());
        assertEquals(2, status("1002"));
        assertEquals(list.getString(R.string.order_process_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStepTheStatusNoLongerAllowsShowsActionFailAndTheServerMessage() {
        // The toast joins the action_fail text and the server's message with nothing between them.
        String refused = list.getString(R.string.action_fail) + "订单当前状态不能进行此操作";
        // Each order is first set to the status its action would produce (4 for complete, 2 for
        // process), so the server refuses the step.
        order("1003").addProperty("status", 4);
        click(2, R.id.btn_order_complete, true);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        order("1002").addProperty("status", 2);
        View process = row(1).findViewById(R.id.btn_order_process);
        process.performClick();
        idle();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The process button is enabled again after a refusal, not only after success.
        assertTrue(process.isEnabled());
        assertEquals(0, list.changedOrderCount);
    }

    @Test
    public void payOpensThePayScreenWithTheProductIds() {
        click(0, R.id.btn_order_pay, false);
        Intent pay = started(OrderPayActivity.class, 1).intent;
        // Each product id is preceded by ";", so two products give ";p1;p2".
        assertEquals(";p1;p2", pay.getStringExtra("productIds"));
        assertEquals("1001", pay.getStringExtra("orderId"));
        assertEquals(1, pay.getIntExtra("isShareDiscount", 0));
    }

    @Test
    public void reviewOfOneProductLoadsItsReviewFirstAndOfSeveralOpensTheList() {
        // Row 4 has one product, so review starts the single review screen with code 5 and a
        // review extra; row 5 has two products and starts the list screen with code 4.
        click(4, R.id.btn_order_review, false);
        Intent one = started(ProductCommentCustomerActivity.class, 5).intent;
        assertEquals("1005", one.getStringExtra("orderId"));
        assertNotNull(one.getSerializableExtra("review"));
        click(5, R.id.text_order_products, false);
        Intent several = started(OrderProductCommentListActivity.class, 4).intent;
        assertEquals(2, ((List<?>) several.getSerializableExtra("products")).size());
        click(0, R.id.text_order_products, false);
        // Clicking the products of row 0 starts nothing for result.
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void shopCommentOpensTheShopCommentScreen() {
        click(4, R.id.btn_order_shop_comment, false);
        assertEquals("1005", started(ProductCommentShopActivity.class, 6).intent.getStringExtra("orderId"));
    }

    @Test
    public void aDeletedOrderLeavesTheListOnReturn() {
        click(4, R.id.btn_order_delete, false);
        ShadowActivity.IntentForResult delete = started(OrderDeleteActivity.class, OrderPlacedListActivity.REQUEST_DELETE);
        assertEquals("1005", delete.intent.getStringExtra("itemId"));
        // The delete screen is built from the very intent the list started, so it deletes the
        // order the list asked for.
        OrderDeleteActivity screen = Robolectric.buildActivity(OrderDeleteActivity.class, delete.intent).setup().get();
        screen.findViewById(R.id.btn_confirm_delete).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(list.getString(R.string.action_success), ShadowToast.getTextOfLatestToast());
        // The delete screen's result code is handed back to the list as if it had returned, and
        // the list drops the order: 8 becomes 7.
        shadowOf(list).receiveResult(delete.intent, shadowOf(screen).getResultCode(), null);
        idle();
        assertEquals(7, list.adapter.getCount());
    }

    @Test
    public void aRefusedRemovalShowsTheServerMessageAndCloseCancels() {
        // Order 1003 has status 2 in the server data, and the server refuses to delete it with the
        // message expected below.
        OrderDeleteActivity screen = Robolectric.buildActivity(OrderDeleteActivity.class,
                new Intent(app, OrderDeleteActivity.class).putExtra("itemId", "1003")).setup().get();
        screen.findViewById(R.id.btn_confirm_delete).performClick();
        idle();
        assertEquals("订单未结束，不能删除", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(screen.isFinishing());
        // After the refusal the screen stays open and its progress header is hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.header_progress).getVisibility());
        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
        // Close finishes with RESULT_CANCELED, and the order's status is unchanged on the server.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(2, order("1003").get("status").getAsInt());
    }

    @Test
    public void appealBlankIsRefusedTextReplacesTheOrderAndAnErrorIsShown() {
        // Appeal is started with startActivity, not for result, so getNextStartedActivity picks it
        // up.
        row(6).findViewById(R.id.btn_order_appeal).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        OrderCustomerAppealActivity appeal = Robolectric.buildActivity(OrderCustomerAppealActivity.class, intent).setup().get();
        idle();
        View submit = appeal.findViewById(R.id.btn_appeal_submit);
        ((EditText) appeal.findViewById(R.id.edit_appeal)).setText("   ");
        submit.performClick();
        idle();
        assertEquals(appeal.getString(R.string.order_customer_appeal_blank), ShadowToast.getTextOfLatestToast());
        assertEquals(6, order("1007").get("status").getAsInt());

        ((EditText) appeal.findViewById(R.id.edit_appeal)).setText(" 商家没有发货 ");
        submit.performClick();
        idle();
        assertEquals(7, appeal.order.getStatus());
        assertEquals("商家没有发货", ((TextView) appeal.findViewById(R.id.text_appeal)).getText().toString());
        assertEquals(View.GONE, submit.getVisibility());

        // A second screen still holds the order as it was: the server refuses the appeal again.
        OrderCustomerAppealActivity again = Robolectric.buildActivity(OrderCustomerAppealActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.edit_appeal)).setText("再次申诉");
        again.findViewById(R.id.btn_appeal_submit).performClick();
        idle();
        // This refusal shows the server's message alone, without the action_fail prefix the list
        // screen adds.
        assertEquals("订单当前状态不能进行此操作", ShadowToast.getTextOfLatestToast());
        assertEquals(6, again.order.getStatus());
    }
}
