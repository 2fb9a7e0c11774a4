package org.webrtc.privilin.listeners;

/**
 * Told when the uplink needs a runtime permission the app does not hold yet.
 */
public interface HmPermissionHandler {
    /**
     * The argument is the name of the permission still missing.
     */
    void onPermissionNotGranted(String permission);
}
