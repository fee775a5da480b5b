package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/**
 * Stand-in for the NetworkBench monitoring SDK's click tracer: the monitoring service is not
 * rebuilt, so entering and leaving a click records nothing.
 */
public class NBSEventTraceEngine {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }
}
