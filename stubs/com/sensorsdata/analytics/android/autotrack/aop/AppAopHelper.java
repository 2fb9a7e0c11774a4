// Stand-in for SensorsData's AppAopHelper, which the served 0.1.4 module AARs lack. onAppExit()
// is the hook the SDK's plugin places before the process exits; there is no pending event queue
// to flush here.
package com.sensorsdata.analytics.android.autotrack.aop;

public class AppAopHelper {
    public static void onAppExit() {
    }
}
