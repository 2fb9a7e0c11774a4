package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// No camera exists here: a capturer starts and reports the camera switch failed.
public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
        void onCameraSwitchError(String errorDescription);
    }

    class CameraExternalControl {
        public static int externalForcedlyFrameOrientationFrontCamera1 = -1;
        public static int externalForcedlyFrameOrientationBackCamera1 = -1;
        public static int externalForcedlyFrameOrientationFrontCamera2 = -1;
        public static int externalForcedlyFrameOrientationBackCamera2 = -1;
        public static boolean isFrontMirrorCamera1;
        public static boolean isBackMirrorCamera1;
        public static boolean isFrontMirrorCamera2;
        public static boolean isBackMirrorCamera2;
    }

    void startCaptureWithSpecifiedCamera(CameraSwitchHandler handler, int width, int height, int framerate, String cameraName);
}
