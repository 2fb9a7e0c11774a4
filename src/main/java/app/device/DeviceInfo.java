/*
 * Gathers device and app facts for callers: build fields, the real screen size, a local IPv4
 * address, the Wi-Fi hardware address, a browser-style user agent, the Android ID, the package and
 * version names, and the phone's device and subscriber IDs. Six lookups cache their result in a
 * pair of static fields, a value and a loaded flag. The flag is set in a finally block, so the
 * first attempt, whether it worked or failed, fixes the answer for the rest of the process. The
 * two telephony reads first ask PermissionChecker, and every caught failure is reported through
 * Logger instead of being thrown.
 */
package app.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class DeviceInfo {
    public static boolean unusedFlag;

    public static String manufacturer() {
        return Build.MANUFACTURER;
    }

    public static String model() {
        return Build.MODEL;
    }

    public static String osName() {
        return "android";
    }

    public static int sdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns null for a null context. Otherwise getRealSize fills the point with the full display
     * size, without subtracting the area taken by system decorations.
     */
    public static Point realScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        Point point = new Point();
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getRealSize(point);
        return point;
    }

    /**
     * Walks every interface and every address on it, skipping loopback addresses. The break leaves
     * only the inner loop, so a later interface with an IPv4 address overwrites an earlier one.
     * The result is therefore the first IPv4 address of the last interface that has one, or "" if
     * there is none. A failure, including a null enumeration rejected by Collections.list, is
     * logged and returns whatever was found before it.
     */
    public static String localIpAddress() {
        String localIp = "";
        try {
            List<NetworkInterface> nets = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netInterface : nets) {
                List<InetAddress> addresses = Collections.list(netInterface.getInetAddresses());
                for (InetAddress address : addresses) {
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        // IPv6 text always contains ':' and dotted IPv4 text never does, so the
                        // absence of a colon marks IPv4.
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (isIPv4) {
                            localIp = hostAddress;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logError("ChannelSDK", "get local ip error ");
        }
        return localIp;
    }

    // Cached after the first attempt, even when it failed.
    public static String macAddressCache = "";
    public static boolean macAddressLoaded = false;

    /**
     * Only the interface whose name matches the Wi-Fi interface name, ignoring case, can supply
     * the address. Interfaces without a hardware address are skipped first.
     */
    public static String macAddress() {
        if (macAddressLoaded) {
            return macAddressCache;
        }
        String address = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (null == interfaces) {
                // Returning from inside the try still runs the finally block, so a missing
                // enumeration also caches "" permanently.
                return address;
            }

            Method sysProp = Class.forName("android.os.SystemProperties")
                    .getMethod("get", new Class[] { String.class, String.class });
            // SystemProperties is reached by reflection, and get is static, so the receiver is
            // null. "wlan0" is the fallback when the property is unset.
            String wifiIfaceName = (String) sysProp.invoke(null, "wifi.interface", "wlan0");
            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();
                byte[] mac = iface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }

                if (!wifiIfaceName.equalsIgnoreCase(iface.getName())) {
                    continue;
                }

                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits followed by a colon. Negative
                    // bytes are shifted into the 0-255 range by the formatter, so -1 prints "FF".
                    // For example, {2, 26} builds "02:1A:", and the next step trims it to "02:1A".
                    builder.append(String.format("%02X:", b));
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                address = builder.toString();
                // A non-empty hardware address always yields non-blank text, so the loop stops at
                // the first matching interface.
                if (!StringUtils.isBlank(address)) {
                    break;
                }
            }

        } catch (Throwable e) {
            Logger.logError("ChannelSDK", "get mac address error");
        } finally {
            // Runs after success, failure or the early return, so later calls never query the
            // interfaces again.
            macAddressLoaded = true;
            macAddressCache = address;
        }
        return address;
    }

    public static String buildId() {
        return Build.ID;
    }

    // Builds a browser-style user agent string from the OS version, model and build id.
    public static String userAgent() {
        StringBuffer buffer = new StringBuffer();
        String version = Build.VERSION.RELEASE;
        // A release starting with a digit is used as is. Any other non-empty release becomes
        // "4.3", and an empty one becomes "1.0".
        if (version.length() > 0) {
            if (Character.isDigit(version.charAt(0))) {
                buffer.append(version);
            } else {
                buffer.append("4.3");
            }
        } else {
            buffer.append("1.0");
        }
        buffer.append("; ");
        String model = Build.MODEL;
        // The separator is appended both before and inside this branch. For example, release "13",
        // model "X1" and id "AB 12" give "13; ; X1 Build/AB+12".
        if (model.length() > 0) {
            buffer.append("; ");
            buffer.append(model);
        }
        String id = Build.ID;
        if (id != null && id.length() > 0) {
            // URL-encoding escapes characters such as spaces, which become '+', so the id cannot
            // break the header text.
            String encodeId = URLEncoder.encode(id);
            buffer.append(" Build/");
            buffer.append(encodeId);
        }
        // The assembled buffer fills the single %s slot of a fixed template, and nothing else in
        // the template varies.
        String finalString = String.format("Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/000.00 (KHTML, like Gecko) Version/0.0 Chrome/00.00.0000.00", buffer);
        return finalString;
    }

    /** Android ID **/
    public static String androidIdCache;
    public static boolean androidIdLoaded = false;

    public static String getAndroidId(Context context) {
        return loadAndroidId(context);
    }

    /**
     * A null context returns null without touching the cache. A failed read leaves the cache null,
     * and the flag set in finally makes that null permanent.
     */
    public static String loadAndroidId(Context context) {
        if (context == null) {
            return null;
        }
        if (androidIdLoaded) {
            return androidIdCache;
        }

        try {
            androidIdCache = android.provider.Settings.Secure.getString(
                    context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.logError("ChannelSDK", "get android id error ");
        } finally {
            androidIdLoaded = true;
        }
        return androidIdCache;
    }

    /** 包名  **/
    public static String packageNameCache;
    public static boolean packageNameLoaded = false;

    public static String getPackageName(Context context) {
        return loadPackageName(context);
    }

    /**
     * Looks up the package info for the context's own package name and returns the name recorded
     * there. A failure caches null for good.
     */
    public static String loadPackageName(Context context) {
        if (context == null) {
            return null;
        }
        if (packageNameLoaded) {
            return packageNameCache;
        }

        try {
            packageNameCache = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            Logger.logError("ChannelSDK", "get package name error ");
        } finally {
            packageNameLoaded = true;
        }
        return packageNameCache;
    }

    /** 版本号 **/
    public static String versionNameCache;
    public static boolean versionNameLoaded = false;

    public static String getVersionName(Context context) {
        return loadVersionName(context);
    }

    /**
     * Reads versionName from the PackageManager's record for the context's own package. A null or
     * failed result is cached permanently, like the other lookups.
     */
    public static String loadVersionName(Context context) {
        if (context == null) {
            return null;
        }
        if (versionNameLoaded) {
            return versionNameCache;
        }

        try {
            versionNameCache = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.logError("ChannelSDK", "get version name error ");
        } finally {
            versionNameLoaded = true;
        }
        return versionNameCache;
    }

    /** IMEI **/
    public static String imeiCache;
    public static boolean imeiLoaded = false;

    public static String getImei(Context context) {
        return loadImei(context);
    }

    /**
     * The permission check comes before the cache, so the caller gets null without permission even
     * when a value is cached. PermissionChecker caches that answer too. Catching Throwable also
     * covers a SecurityException from getDeviceId.
     */
    public static String loadImei(Context context) {
        if (context == null) {
            return null;
        }
        if (!PermissionChecker.hasPhoneStatePermission(context)) {
            return null;
        }
        if (imeiLoaded) {
            return imeiCache;
        }

        try {
            imeiCache = ((TelephonyManager)context.getSystemService(
                    Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable e) {
            Logger.logError("ChannelSDK", "get imei error");
        } finally {
            imeiLoaded = true;
        }
        return imeiCache;
    }

    /** IMSI **/
    public static String imsiCache;
    public static boolean imsiLoaded = false;

    public static String getImsi(Context context) {
        return loadImsi(context);
    }

    /**
     * This lookup follows the same order as loadImei: null context, then the phone-state
     * permission, then the cache. Any throwable from getSubscriberId leaves null cached.
     */
    public static String loadImsi(Context context) {
        if (context == null) {
            return null;
        }
        if (!PermissionChecker.hasPhoneStatePermission(context)) {
            return null;
        }
        if (imsiLoaded) {
            return imsiCache;
        }

        try {
            imsiCache = ((TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Throwable e) {
            Logger.logError("ChannelSDK", "get imsi error");
        } finally {
            imsiLoaded = true;
        }
        return imsiCache;
    }
}
