/*
 * Shows one order for an appeal. The order arrives as a serializable extra from start. onCreate
 * wires the submit button to AppealSubmitClickListener along with the appeal input, then initView
 * fills the views from the order. The first product's image goes through BitmapLoader with
 * AppealImageLoadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.loader.BitmapLoader;

/** The customer's appeal against an order's denied refund: the order, the appeal text and its submit. */
public class OrderCustomerAppealActivity extends Activity {
    OrderOrderMeta order;

    public static void start(Activity activity, OrderOrderMeta order) {
        activity.startActivity(new Intent(activity, OrderCustomerAppealActivity.class).putExtra("order", order));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_customer_appeal);
        // The order must be present, since initView reads it with no null check.
        order = (OrderOrderMeta) getIntent().getSerializableExtra("order");
        // The listener gets the input view itself, so it can read the text at submit time.
        findViewById(R.id.btn_appeal_submit).setOnClickListener(
                new AppealSubmitClickListener(this, (EditText) findViewById(R.id.edit_appeal)));
        initView();
    }

    /** Shows the order and its first product's image; once appealed, the appeal instead of the input. */
    void initView() {
        ((TextView) findViewById(R.id.text_order)).setText(OrderPlacedListActivity.describe(this, order));
        // A blank appeal counts as none: the appeal text is cleared, and the input and submit
        // button show.
        boolean appealed = StringUtils.isNotBlank(order.getAppeal());
        ((TextView) findViewById(R.id.text_appeal)).setText(appealed ? order.getAppeal() : "");
        findViewById(R.id.edit_appeal).setVisibility(appealed ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_appeal_submit).setVisibility(appealed ? View.GONE : View.VISIBLE);
        // The order needs at least one product, because get(0) throws on an empty list. A blank
        // image address leaves the image view as the layout set it.
        String image = order.getProducts().get(0).getImage();
        if (StringUtils.isNotBlank(image)) {
            new BitmapLoader().load(image, (ImageView) findViewById(R.id.image_product), new AppealImageLoadCallback(this));
        }
    }

    /**
     * Lets the listener and callback classes reach this activity as an Activity.
     */
    Activity getActivity() {
        return this;
    }
}
