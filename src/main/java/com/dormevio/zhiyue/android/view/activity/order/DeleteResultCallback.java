/*
 * Callback for the order-removal action started from OrderDeleteActivity. onBegin shows the header
 * progress bar, and handle casts the payload to OrderRemoveMeta and passes it to
 * handleRemoveResult. That method hides the bar and then reports an error, closes the screen on
 * success, or shows the server's message in a dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.NoticeUtils;
import com.dormevio.zhiyue.android.view.task.AsyncActionTask;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;

class DeleteResultCallback implements AsyncActionTask.ActionCallback {
        final OrderDeleteActivity activity;

        DeleteResultCallback(OrderDeleteActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handle(Exception ex, Object data, int count) {
            // The cast assumes the task always delivers an OrderRemoveMeta. Any other payload type
            // throws a ClassCastException here.
            handleRemoveResult(ex, (OrderRemoveMeta) data, count);
        }

        @Override
        public void onBegin() {
            activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        public void handleRemoveResult(Exception ex, OrderRemoveMeta data, int count) {
            // The progress bar is hidden before branching, so it disappears whatever the outcome.
            activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (ex != null) {
                NoticeUtils.showError(activity.getActivity(), ex);
            } else {
                // This branch runs only when ex is null, and it requires data to be non-null. A
                // result of 0 counts as success; every other value falls to the default case.
                switch (Integer.valueOf(data.getResult())) {
                    case 0:
                        activity.notice(R.string.action_success);
                        // RESULT_OK is set before finish() so that the activity that started this
                        // screen receives it.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                        break;
                    default:
                        // The dialog shows data.getMessage() with a single OK label. Its confirm
                        // listener only records tracing events.
                        ShareDialog.show(activity.getActivity(), activity.getLayoutInflater(), data.getMessage(), null, activity.getString(R.string.msg_ok), false, true, new DialogNoOpClickListener(this));
                        break;
                }
            }
        }
    }
