/*
 * Static relay that forwards numbered analytics events, with an optional message and duration, to
 * one registered callback. Every overload ends in the three-argument recordEvent. If no callback
 * is registered, before init or after unInit, events are dropped without notice.
 */
package org.webrtc.privilin.countly;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.zallenor.Logging;

public class RtcCountlyUtil {

    private static final String TAG = RtcCountlyUtil.class.getSimpleName();
    private static HmCountlyCallback hmCountlyCallback;


    public static void init(HmCountlyCallback callback) {
        Logging.i(TAG, "==init===");
        hmCountlyCallback = callback;
    }

    public static void unInit() {
        Logging.i(TAG, "==unInit===");
        if (hmCountlyCallback != null) {
            hmCountlyCallback = null;
        }
    }

    public static void recordEvent(int eventId) {
        recordEvent(eventId, null);
    }

    public static void recordEvent(int eventId, int value) {
        // The int is sent as its decimal text, for example 42 becomes "42".
        recordEvent(eventId, value + "");
    }

    public static void recordEvent(int eventId, String message) {
        // Events without a duration are sent with 0.
        recordEvent(eventId, message, 0);
    }

    public static void recordErrorEvent(String mesage) {
        try {
            // The message is URL-encoded and then its encoded double quotes are removed; for
            // example say "hi" becomes say+%22hi%22 and then say+hi. If encoding fails, a fixed
            // text is sent under the same event ID.
            String new_message = URLEncoder.encode(mesage, "utf-8");
            if (!TextUtils.isEmpty(new_message)) {
                new_message = new_message.replaceAll("%22", "");
            }
            recordEvent(12200, new_message);

        } catch (Exception e) {
            recordEvent(12200, "URLEncoder.encode.error");
        }
    }

    public static void recordEvent(int eventId, String message, long duration) {
        if (hmCountlyCallback != null) {
            Logging.i(TAG, "===recordEvent==" + eventId + ", " + message);
            // The event ID is passed as a decimal string.
            hmCountlyCallback.callBackToSaasSDK(Integer.toString(eventId), message, duration);
        }
    }

}
