/*
 * A process-wide singleton holding what the camera uplink needs: a permission checker and handler,
 * the current activity and the camera config. installCamera stores the activity. It then reports
 * to the handler only when a checker is registered and that checker says the CAMERA permission is
 * missing. uninstallCamera clears the activity, and each setter replaces the earlier value.
 */
package org.webrtc.privilin;

import android.Manifest;
import android.app.Activity;

import org.webrtc.privilin.beans.CameraConfig;
import org.webrtc.privilin.listeners.HmPermissionChecker;
import org.webrtc.privilin.listeners.HmPermissionHandler;
import org.zallenor.Logging;

/**
 * Holds what the camera uplink needs from the app: the activity the camera is opened for, the
 * player's camera choice, and the permission checker/handler. Installing the camera without the
 * camera permission tells the handler instead.
 */
public class HmCameraWrapper {
    private static final String TAG = "HmCameraWrapper";
    private static final HmCameraWrapper sInstance = new HmCameraWrapper();

    private HmPermissionChecker mPermissionChecker;
    private HmPermissionHandler mPermissionHandler;
    private Activity mActivity;
    private CameraConfig mCameraConfig;

    public static HmCameraWrapper getInstance() {
        return sInstance;
    }

    public void registerPermissionChecker(HmPermissionChecker checker) {
        mPermissionChecker = checker;
    }

    public void registerPermissionHandler(HmPermissionHandler handler) {
        mPermissionHandler = handler;
    }

    public void unRegisterPermissionHandler() {
        mPermissionHandler = null;
    }

    public void installCamera(Activity activity) {
        mActivity = activity;
        // Reads the field into a local once, so the null check and the call see the same object
        // even if another thread registers or unregisters in between. The handler is copied the
        // same way below.
        HmPermissionChecker checker = mPermissionChecker;
        // Without a checker the permission counts as granted and nothing is logged or reported.
        // The activity is stored in either case.
        if (checker != null && !checker.checkPermissionResult(Manifest.permission.CAMERA)) {
            Logging.w(TAG, "camera permission not granted");
            HmPermissionHandler handler = mPermissionHandler;
            if (handler != null) {
                handler.onPermissionNotGranted(Manifest.permission.CAMERA);
            }
        }
    }

    public void uninstallCamera() {
        mActivity = null;
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        mCameraConfig = cameraConfig;
    }
}
