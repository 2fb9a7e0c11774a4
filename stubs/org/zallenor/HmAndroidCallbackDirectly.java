package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// The engine's direct callback into the SDK (native events and report events); nothing listens here.
public class HmAndroidCallbackDirectly {
    public static void hmCallbackDirectly(String eventName, String content) {
        Logging.d("HmAndroidCallbackDirectly", eventName + ":" + content);
    }

    public static void hmRecordCountlyEvent(int eventId, String message) {
        Logging.d("HmAndroidCallbackDirectly", eventId + ":" + message);
    }
}
