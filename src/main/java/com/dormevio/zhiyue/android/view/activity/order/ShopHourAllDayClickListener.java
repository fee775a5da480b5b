/*
 * Click handler for the all-day option of the shop hours on OrderDetailEditActivity. It reads the
 * all-day checkbox and either fills in the all-day begin and end texts and locks both hour rows,
 * or restores the default texts and unlocks the rows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    class ShopHourAllDayClickListener implements View.OnClickListener {
        final OrderDetailEditActivity activity;

        ShopHourAllDayClickListener(OrderDetailEditActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The checkbox state is read at click time, so the branch follows whatever state the
            // box has when this listener runs.
            if (activity.allDayCheckBox.isChecked()) {
                activity.shopHourBeginText.setText(activity.getString(R.string.shop_hours_all_day_begin));
                activity.shopHourEndText.setText(activity.getString(R.string.shop_hours_all_day_end));
                ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin))
                        .setClickable(false);
                ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end))
                        .setClickable(false);
            } else {
                // Unchecking always resets to the default begin and end strings. Any times picked
                // earlier are overwritten rather than restored.
                activity.shopHourBeginText.setText(activity.getString(R.string.shop_hours_default_begin));
                activity.shopHourEndText.setText(activity.getString(R.string.shop_hours_default_end));
                ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin))
                        .setClickable(true);
                ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end))
                        .setClickable(true);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
