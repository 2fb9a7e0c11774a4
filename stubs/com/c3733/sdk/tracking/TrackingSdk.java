// Stand-in for the ad-delivery tracking SDK (3733_tracking.jar, proprietary, not served). Its
// callers find its methods by reflection; this stand-in declares none, so every report is skipped
// as when the SDK offers no such method.
package com.c3733.sdk.tracking;

public class TrackingSdk {
    public TrackingSdk() {
    }
}
