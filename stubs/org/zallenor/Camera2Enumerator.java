package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// The device has no cameras here.
public class Camera2Enumerator implements CameraEnumerator {
    public Camera2Enumerator(android.content.Context context) { }

    /**
     * Always false in this stub; WebRTC checks the camera hardware level the device reports.
     */
    public static boolean isSupported(android.content.Context context) { return false; }

    @Override public String[] getDeviceNames() { return new String[0]; }
    @Override public boolean isFrontFacing(String deviceName) { return false; }
    @Override public boolean isBackFacing(String deviceName) { return false; }
    @Override public CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler) { return null; }
}
