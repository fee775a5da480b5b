/*
 * Builds the shop-detail form. ImageGridHelper owns the image row: the add view launches a gallery
 * pick, onActivityResult passes the picked Uri to addImage, and every change goes to
 * ImageCountHintListener. Both opening-hour rows open a time picker that writes back to their
 * text. The all-day box has its own listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;

/**
 * Edits the shop's details: its images (up to MAX_IMAGES, picked from the gallery) and its opening
 * hours. A signed-in user with no phone bound is first asked to bind one.
 */
public class OrderDetailEditActivity extends Activity {
    /**
     * At 6 images ImageGridHelper hides the add view, and addImage ignores any further picks.
     */
    static final int MAX_IMAGES = 6;
    static final int REQUEST_IMAGE = 1;

    CheckBox allDayCheckBox;
    TextView shopHourBeginText;
    TextView shopHourEndText;
    ImageGridHelper imageGridHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_edit);
        findViewById(R.id.lay_form).setOnTouchListener(new TouchHideKeyboardListener(this));
        // The helper reports as soon as it is constructed, so the hint listener first gets (6, 6):
        // six left of six. The add view must be the last child of lay_images, because images are
        // inserted before it.
        imageGridHelper = new ImageGridHelper((LinearLayout) findViewById(R.id.lay_images),
                findViewById(R.id.image_add), MAX_IMAGES, new ImageCountHintListener(this));
        // The picked image comes back through onActivityResult under REQUEST_IMAGE.
        findViewById(R.id.image_add).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE));
        allDayCheckBox = (CheckBox) findViewById(R.id.check_all_day);
        allDayCheckBox.setOnClickListener(new ShopHourAllDayClickListener(this));
        shopHourBeginText = (TextView) findViewById(R.id.text_shop_hour_begin);
        shopHourEndText = (TextView) findViewById(R.id.text_shop_hour_end);
        pickHourOnClick(R.id.lay_shop_hour_begin, shopHourBeginText);
        pickHourOnClick(R.id.lay_shop_hour_end, shopHourEndText);
        User user = ((ZhiyueApplication) getApplication()).getAppModel().getUser();
        // Only a signed-in user with a blank phone sees the bind dialog; with no user, no dialog
        // shows.
        if (user != null && StringUtils.isBlank(user.getPhone())) {
            ShareDialog.show(this, getLayoutInflater(), getString(R.string.bind_phone_title),
                    getString(R.string.bind_phone_message), getString(R.string.bind_phone_btn), true,
                    new BindPhoneClickListener(this));
        }
    }

    /** The row opens the time picker at the hour its text shows, and shows the hour picked. */
    void pickHourOnClick(int rowId, final TextView hourText) {
        // The hour text is read at each tap, so the picker opens at the last hour chosen. The
        // picked value is set back through hourText::setText.
        findViewById(rowId).setOnClickListener(v -> TimePickerDialogHelper.showTimePickerDialog(this,
                getLayoutInflater(), hourText.getText().toString(), hourText::setText));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a data Uri, adds nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageGridHelper.addImage(data.getData());
        }
    }

    /**
     * Lets the listener classes reach this activity.
     */
    public Activity getActivity() {
        return this;
    }
}
