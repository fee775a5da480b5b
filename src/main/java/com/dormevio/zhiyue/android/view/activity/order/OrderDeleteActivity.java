/*
 * Confirms and sends one order's deletion. The close and confirm buttons get listener objects that
 * hold this activity. deleteOrder sends the removal through ProductActionRequest, and
 * DeleteResultCallback receives the server's answer.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ProductActionRequest;

/** Asks to delete the order named by the "itemId" extra; RESULT_OK once the server removed it. */
public class OrderDeleteActivity extends Activity {

    /**
     * Started for a result. OrderPlacedListActivity passes REQUEST_DELETE and reloads its list on
     * RESULT_OK.
     */
    public static void start(Activity activity, String itemId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderDeleteActivity.class).putExtra("itemId", itemId),
                requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delete);
        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_confirm_delete).setOnClickListener(new ConfirmDeleteClickListener(this));
    }

    void deleteOrder(String itemId, String type) {
        new ProductActionRequest(((ZhiyueApplication) getApplication()).getAppModel())
                .removeOrder(itemId, new DeleteResultCallback(this));
    }

    /**
     * Shows a toast from a string resource, which the listeners and the callback use to report.
     */
    void notice(int resId) {
        ToastUtils.show(this, resId);
    }

    Activity getActivity() {
        return this;
    }
}
