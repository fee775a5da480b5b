/*
 * Drives ShopProductListActivity under Robolectric on a 1000dp-tall screen and checks each shop
 * action against two things: the rows on screen and the product records the test server keeps
 * under shopProducts/5001. The open() method rebuilds the activity before every test. Each click
 * helper then idles the looper, so the request a tap starts, and its callback, finish before
 * anything is asserted. Row positions follow the default list order 8002, 8004, 8001, 8003. The
 * static selectedStates map outlives a single activity, so a test that checks it reads state the
 * activity left behind.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.StandInTest;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shop's product list against the stand-in server: 8002 is on top, 8004 is off the shelf with
 * no stock, 8003 is a group buy the shop may not change.
 */
@Config(qualifiers = "h1000dp")
public class ShopProductListActivityTest extends StandInTest {
    ShopProductListActivity activity;

    @Before
    public void open() {
        // setup() runs the activity through create, start and resume. The idle() after it lets the
        // first product load finish, so productList is filled before any test reads it.
        activity = Robolectric.buildActivity(ShopProductListActivity.class).setup().get();
        idle();
    }

    /**
     * Reads the order held in activity.productList rather than the rendered rows, so sort checks
     * do not depend on layout.
     */
    List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (OrderProductMeta product : activity.productList) {
            ids.add(product.getId());
        }
        return ids;
    }

    /**
     * getChildAt indexes laid-out children only, so a position matches the list position while the
     * list sits at its top and the row is laid out; the tall screen qualifier on the class gives
     * the list room for its rows.
     */
    View row(int position) {
        return ((ListView) activity.findViewById(R.id.list_product)).getChildAt(position);
    }

    void click(View view) {
        view.performClick();
        // Without this idle the toast, the stored flags and the relabelled buttons would still
        // show the state from before the click.
        idle();
    }

    void click(int position, int id) {
        click(row(position).findViewById(id));
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * Scans the server's stored array for shop key 5001 and returns the first record with a
     * matching id, or null. Callers dereference the result directly, so an unknown id fails with a
     * NullPointerException rather than an assertion message.
     */
    JsonObject stored(String id) {
        for (JsonElement e : server.data.getAsJsonObject("shopProducts").getAsJsonArray("5001")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    int arrow(View view, int id) {
        // Uses the Robolectric drawable shadow to get the resource id the image was inflated from,
        // so arrow direction is compared by resource rather than by bitmap.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    void assertToast(int resId) {
        // Only the latest toast is compared, so an earlier toast in the same step is not checked.
        assertEquals(activity.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsByCreationAndTheTabFlipsOrderAndArrow() {
        // 8002 stays first in both orders while the other three reverse: 8004, 8001, 8003 becomes
        // 8003, 8001, 8004. A second tap restores the default and leaves sortOrder at "0".
        assertEquals(Arrays.asList("8002", "8004", "8001", "8003"), ids());
        View tab = activity.findViewById(R.id.text_tag_create);
        click(tab);
        assertEquals(Arrays.asList("8002", "8003", "8001", "8004"), ids());
        assertEquals(R.drawable.ico_up_product, arrow(activity.getWindow().getDecorView(), R.id.img_tag_create));
        click(tab);
        assertEquals(Arrays.asList("8002", "8004", "8001", "8003"), ids());
        assertEquals(R.drawable.ico_down_product, arrow(activity.getWindow().getDecorView(), R.id.img_tag_create));
        assertEquals("0", activity.sortOrder);
    }

    @Test
    public void batchTakesCheckedProductsOffAndOnTheShelf() {
        // Rows 0 and 2 are 8002 and 8001, the two records checked for the offline flag below.
        click(0, R.id.check_product);
        click(2, R.id.check_product);
        assertEquals(activity.getString(R.string.product_selected_count, 2), ((TextView) activity.findViewById(R.id.text_selected_count)).getText().toString());
        click(activity.findViewById(R.id.text_batch_offline));
        assertToast(R.string.offline_success);
        assertTrue(stored("8002").get("offline").getAsBoolean() && stored("8001").get("offline").getAsBoolean());
        // A successful batch clears every checked state, so the same rows must be ticked again
        // before the batch online step.
        assertFalse(ShopProductListActivity.selectedStates.containsValue(true));
        click(0, R.id.check_product);
        click(2, R.id.check_product);
        click(activity.findViewById(R.id.text_batch_online));
        assertToast(R.string.online_success);
        assertFalse(stored("8002").get("offline").getAsBoolean() || stored("8001").get("offline").getAsBoolean());
    }

    @Test
    public void batchWithANonEditableProductOrNothingCheckedSendsNothing() {
        click(activity.findViewById(R.id.text_batch_online));
        assertToast(R.string.less_choose_one);
        click(0, R.id.check_product);
        click(3, R.id.check_product);
        click(activity.findViewById(R.id.text_batch_offline));
        assertToast(R.string.product_can_not_pin);
        assertFalse(stored("8002").get("offline").getAsBoolean());
        assertTrue(ShopProductListActivity.selectedStates.get(0));
    }

    @Test
    public void optionsOpenAndCloseWithTheArrow() {
        click(2, R.id.img_product_option);
        assertSame(activity.productList.get(2), activity.expandedProduct);
        assertEquals(R.drawable.product_item_option_up, arrow(row(2), R.id.img_product_option));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.lay_product_option).getVisibility());
        click(0, R.id.img_product_option);
        assertSame(activity.productList.get(0), activity.expandedProduct);
        assertEquals(View.GONE, row(2).findViewById(R.id.lay_product_option).getVisibility());
        click(0, R.id.img_product_option);
        assertNull(activity.expandedProduct);
        assertEquals(R.drawable.product_item_option_down, arrow(row(0), R.id.img_product_option));
        assertEquals(View.GONE, row(0).findViewById(R.id.lay_product_option).getVisibility());
    }

    @Test
    public void rowTakesItsProductOffAndBackOnTheShelf() {
        // Row 2 is 8001, which starts on the shelf. The putaway button's label follows the stored
        // offline flag after each round trip.
        click(2, R.id.img_product_option);
        assertEquals(activity.getString(R.string.btn_product_undercarriage), text(2, R.id.text_product_putaway));
        click(2, R.id.text_product_putaway);
        assertToast(R.string.offline_success);
        assertTrue(stored("8001").get("offline").getAsBoolean());
        assertEquals(activity.getString(R.string.btn_product_putaway), text(2, R.id.text_product_putaway));
        click(2, R.id.text_product_putaway);
        assertToast(R.string.online_success);
        assertFalse(stored("8001").get("offline").getAsBoolean());
        assertEquals(activity.getString(R.string.btn_product_undercarriage), text(2, R.id.text_product_putaway));
    }

    @Test
    public void rowSetsAndClearsTop() {
        // Row 0 is 8002, which starts pinned, so the first tap clears top and the second sets it
        // again.
        click(0, R.id.img_product_option);
        assertEquals(activity.getString(R.string.btn_untop_product), text(0, R.id.text_product_top));
        click(0, R.id.text_product_top);
        assertToast(R.string.untop_success);
        assertFalse(stored("8002").get("pin").getAsBoolean());
        assertEquals(activity.getString(R.string.btn_top_product_shop), text(0, R.id.text_product_top));
        click(0, R.id.text_product_top);
        assertToast(R.string.top_success);
        assertTrue(stored("8002").get("pin").getAsBoolean());
        assertEquals(activity.getString(R.string.btn_untop_product), text(0, R.id.text_product_top));
    }

    @Test
    public void recommendApplyAndEditOpenTheirScreens() {
        // Row 3 is the group buy 8003. Recommend passes only its productId. Apply passes the shop
        // id 3001, applyType 3 and the groupBuy flag. Edit is refused with a toast.
        click(3, R.id.img_product_option);
        click(3, R.id.text_product_recommend);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductRecommendActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8003", intent.getStringExtra("productId"));
        click(3, R.id.text_product_apply);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopProductApplyClipActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3001", intent.getStringExtra("shopId"));
        assertEquals(3, intent.getIntExtra("applyType", 0));
        assertTrue(intent.getBooleanExtra("groupBuy", false));
        click(3, R.id.text_product_edit);
        assertToast(R.string.product_can_not_eidt);
        // getNextStartedActivity consumes each intent it returns, so null here means the refused
        // edit started nothing after the apply screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(2, R.id.img_product_option);
        click(2, R.id.text_product_edit);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderProductDetailEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8001", intent.getStringExtra("productId"));
        assertEquals("5001", intent.getStringExtra("itemId"));
        assertEquals("30", intent.getStringExtra("stock"));
        assertEquals(12.5F, intent.getFloatExtra("price", 0), 0);
        assertTrue(intent.getBooleanExtra("editable", false));
        // The edit intent carries the stock as the string "30", the price as a float, and the
        // request code as an extra, so each is read with the matching getter.
        assertEquals(2, intent.getIntExtra("requestCode", 0));
    }

    @Test
    public void rowImageLoadHidesItsProgress() {
        // A null convertView makes the adapter inflate a new row outside the list. Its progress
        // bar therefore shows the state before the image load, which finishes on the next idle().
        View row = activity.productAdapter.getView(0, null, activity.findViewById(R.id.list_product));
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_bar).getVisibility());
        idle();
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
        assertNotNull(((ImageView) row.findViewById(R.id.img_product)).getDrawable());
    }

    @Test
    public void failuresShowActionFailAndTheServerMessage() {
        // Row 1 is 8004, off the shelf with no stock. Putting it on fails with action_fail
        // followed by the server's message, and its stored flag stays set. Pinning it fails the
        // same way.
        click(1, R.id.img_product_option);
        click(1, R.id.text_product_putaway);
        assertEquals(activity.getString(R.string.action_fail) + "芒果班戟库存为零，不能上架", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("8004").get("offline").getAsBoolean());
        click(1, R.id.text_product_top);
        assertEquals(activity.getString(R.string.action_fail) + "下架商品不能置顶", ShadowToast.getTextOfLatestToast());
        // After failed actions the header progress is hidden and the item edit control is enabled
        // again.
        assertEquals(View.GONE, activity.findViewById(R.id.header_progress).getVisibility());
        assertTrue(activity.findViewById(R.id.text_item_edit).isEnabled());
        // With the server stopped the reload fails with an action_fail toast, and the four
        // products already loaded stay in productList.
        server.stop();
        activity.reloadProducts();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.action_fail)));
        assertEquals(4, activity.productList.size());
    }
}
