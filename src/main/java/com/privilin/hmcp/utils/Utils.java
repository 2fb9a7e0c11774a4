package com.privilin.hmcp.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.privilin.hmcp.business.WebSocketInstanceType;
import com.privilin.hmcp.countly.CountlyUtil;

import java.util.regex.Pattern;

public class Utils {
    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");
    /**
     * Dot-separated labels of 1 to 63 letters, digits or hyphens, not starting or ending with a
     * hyphen. The lookahead caps the whole name at 253 characters.
     */
    private static final Pattern HOST = Pattern.compile(
            "^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*$");
    /** A message of the instance websockets that is an alarm for the report server, not for the game. */
    private static final String ALARM_PREFIX = "alarm:";

    /** The activity on top, or null. */
    public static Activity getTopActOrNull() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isIpv4Address(String s) {
        return s != null && IPV4.matcher(s).matches();
    }

    public static boolean isValidIPV4Address(String s) {
        return isIpv4Address(s);
    }

    public static boolean isIPv6Address(String s) {
        if (s == null || !s.contains(":")) {
            return false;
        }
        // Only the characters and a single "::" are checked after the brackets are dropped, not
        // the number or size of the groups.
        String addr = s.startsWith("[") && s.endsWith("]") ? s.substring(1, s.length() - 1) : s;
        return addr.matches("^[0-9A-Fa-f:.]+$") && addr.split("::", -1).length <= 2;
    }

    /** A name to resolve: a host name that is not already an address. */
    public static boolean isHostName(String s) {
        return !TextUtils.isEmpty(s) && !isIpv4Address(s) && !isIPv6Address(s) && HOST.matcher(s).matches();
    }

    public static boolean isTV() {
        Activity activity = getTopActOrNull();
        // With no activity on top, the answer is false even on a TV.
        if (activity == null) {
            return false;
        }
        UiModeManager ui = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Alarm messages ("alarm:" + text) of an instance websocket go to the report server; true when
     * the message was one and is used up.
     */
    public static boolean countlyMessage(WebSocketInstanceType type, String payload) {
        // Messages without the prefix are left to the caller. "alarm:disk full" is recorded as the
        // type followed by " disk full", and counts as used up.
        if (payload == null || !payload.startsWith(ALARM_PREFIX)) {
            return false;
        }
        CountlyUtil.recordEvent("10060", type + " " + payload.substring(ALARM_PREFIX.length()));
        return true;
    }

    /** An IPv6 address as it stands in a URL's host part: in brackets. */
    public static String getIpv6AddressStyle(String ip) {
        // Null and already bracketed input come back unchanged, so calling this twice adds
        // brackets only once.
        if (ip == null || ip.startsWith("[")) {
            return ip;
        }
        return "[" + ip + "]";
    }

    public static String exceptionStackTrace(Exception e) {
        // Null gives an empty string, so the result can go straight into a log line.
        if (e == null) {
            return "";
        }
        java.io.StringWriter writer = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(writer));
        return writer.toString();
    }
}
