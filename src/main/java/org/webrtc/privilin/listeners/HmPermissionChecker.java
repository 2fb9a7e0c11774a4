package org.webrtc.privilin.listeners;

/**
 * Answers whether the app holds a runtime permission.
 */
public interface HmPermissionChecker {
    /**
     * The argument is an Android permission name; true means granted.
     */
    boolean checkPermissionResult(String permission);
}
