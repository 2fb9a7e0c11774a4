/*
 * Classifies the device's connectivity. It reports whether an active network is both available and
 * connected, and it turns a radio network type into a generation label from MobileNetworkType.
 * getNetworkMobileName reads the type from a TelephonyManager and hands LTE off to
 * adjustNetworkType, which checks two runtime permissions and fetches the ServiceState for the
 * default data subscription. adjustNetworkType reports 5G when that state's text shows an NR state
 * of NOT_RESTRICTED or CONNECTED. getMobileNetworkTypeName does the same bucketing from a raw
 * integer without any system calls, and both mapping methods fall back to the caller's specialType
 * string when the numeric type is not listed.
 */
package com.privilin.hmcp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.privilin.hmcp.enums.MobileNetworkType;

import java.lang.reflect.Method;

public class NetworkUtil {


    private static final String TAG = "NetworkUtil";

    /**
     * 判断网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // Starts false, so a null context, a missing active network, or a network that is not both
        // available and connected all yield false.
        boolean result = false;

        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which skips the
            // checks and leaves result false.
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                boolean isConnect = netInfo.isConnected();
                String typeName = netInfo.getTypeName();
                boolean isAvailable = netInfo.isAvailable();
                LogUtils.d(
                        TAG,
                        "==isNetworkConnected:" + isAvailable + "; isConnect:" + isConnect
                                + "; typeName:" + typeName);
                // Both flags must hold; for example, a network that is available but still
                // connecting gives false.
                if (isAvailable && isConnect) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 获取移动网络类型
     *
     * @param context
     * @return
     */
    public static String getNetworkMobileName(Context context, TelephonyManager manager, String specialType) {

        // UNKNOWN is the default label, and it is returned at once when either the context or the
        // TelephonyManager is null.
        MobileNetworkType mobileType = MobileNetworkType.UNKNOWN;
        if (context == null || manager == null) {
            return mobileType.getNetworkTypeName();
        }
        // Every listed type maps straight to a generation except LTE, which is the only case that
        // returns early because only it may be refined to 5G.
        switch (manager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                mobileType = MobileNetworkType.NETWORK_TYPE_2_5G;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                mobileType = MobileNetworkType.NETWORK_TYPE_2_5G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                mobileType = MobileNetworkType.NETWORK_TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                // adjustNetworkType produces the final label itself, so the return at the end of
                // this method is not reached for LTE.
                return adjustNetworkType(context, manager);
            case 20://兼容19以下的5g
                mobileType = MobileNetworkType.NETWORK_TYPE_5G;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                mobileType = MobileNetworkType.NETWORK_TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                mobileType = MobileNetworkType.NETWORK_TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                // Unlisted or unknown types fall back to specialType, compared case-insensitively.
                // For example, "wcdma" gives 3G, "LTE_CA" gives 4G, "nr" gives 5G, and any other
                // or empty string gives UNKNOWN.
                if (!TextUtils.isEmpty(specialType)) {
                    if ("TD-SCDMA".equalsIgnoreCase(specialType) || "WCDMA".equalsIgnoreCase(specialType) || "CDMA2000".equalsIgnoreCase(specialType)) {
                        mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                    } else if ("TD-LTE_CA".equalsIgnoreCase(specialType) || "LTE_CA".equalsIgnoreCase(specialType) || "LTE".equalsIgnoreCase(specialType)) {
                        //兼容部分机型4G返回UNKNOWN的情况
                        mobileType = MobileNetworkType.NETWORK_TYPE_4G;
                    } else if ("NR".equalsIgnoreCase(specialType)) {
                        mobileType = MobileNetworkType.NETWORK_TYPE_5G;
                    } else {
                        mobileType = MobileNetworkType.UNKNOWN;
                    }
                } else {
                    mobileType = MobileNetworkType.UNKNOWN;
                }
                break;

        }
        return mobileType.getNetworkTypeName();
    }

    /**
     * Does the same generation bucketing as getNetworkMobileName but from a caller-supplied
     * integer, needing no context or TelephonyManager. Here 13 and 19 map straight to 4G with no
     * ServiceState check, and 20 maps to 5G.
     */
    public static String getMobileNetworkTypeName(int radioType, String specialType) {
        MobileNetworkType mobileType = MobileNetworkType.UNKNOWN;
        switch (radioType) {
            case 1:
            case 2:
                mobileType = MobileNetworkType.NETWORK_TYPE_2_5G;
                break;
            case 4:
            case 7:
            case 11:
                mobileType = MobileNetworkType.NETWORK_TYPE_2G;
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                break;
            case 13:
            case 19://增加ca
                mobileType = MobileNetworkType.NETWORK_TYPE_4G;
                break;
            case 20://兼容19以下的5g，原先 LTE_CA 枚举的 value 是19
                mobileType = MobileNetworkType.NETWORK_TYPE_5G;
                break;
            // The default branch repeats the specialType fallback, so radioType 0 with "NR" gives
            // 5G and radioType 0 with a null string gives UNKNOWN.
            default: {
                if (!TextUtils.isEmpty(specialType)) {
                    if ("TD-SCDMA".equalsIgnoreCase(specialType) || "WCDMA".equalsIgnoreCase(specialType) || "CDMA2000".equalsIgnoreCase(specialType)) {
                        mobileType = MobileNetworkType.NETWORK_TYPE_3G;
                    } else if ("TD-LTE_CA".equalsIgnoreCase(specialType) || "LTE_CA".equalsIgnoreCase(specialType) || "LTE".equalsIgnoreCase(specialType)) {
                        //兼容部分机型4G返回UNKNOWN的情况
                        mobileType = MobileNetworkType.NETWORK_TYPE_4G;
                    } else if ("NR".equalsIgnoreCase(specialType)) {
                        mobileType = MobileNetworkType.NETWORK_TYPE_5G;
                    } else {
                        mobileType = MobileNetworkType.UNKNOWN;
                    }
                } else {
                    mobileType = MobileNetworkType.UNKNOWN;
                }
            }
            break;
        }
        return mobileType.getNetworkTypeName();
    }

    /**
     * 当前网络类型LTE的时候，微调成5G
     *
     * @param context
     * @param tm
     * @return
     */
    @SuppressLint("MissingPermission")
    private static String adjustNetworkType(Context context, TelephonyManager tm) {
        // Decides between 4G and 5G for an LTE reading. It gives 4G when permissions are missing,
        // when no ServiceState can be obtained, when the state text lacks the NR markers, or when
        // an exception is thrown.
        try {
            // READ_PHONE_STATE and ACCESS_COARSE_LOCATION must both be granted before service
            // state is read; lacking either, the method reports plain 4G.
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PermissionChecker.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
                return MobileNetworkType.NETWORK_TYPE_4G.getNetworkTypeName();
            }
            ServiceState serviceState = null;
            @SuppressLint("MissingPermission") int subId = getSubId();
            // Without a valid default data subscription, it uses the TelephonyManager's own
            // getServiceState, which exists only from API 26. Below API 26 serviceState stays null
            // and the result is 4G.
            if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                if (Build.VERSION.SDK_INT >= 26) {
                    serviceState = tm.getServiceState();
                }
            } else {
                try {
                    // With a valid subscription, it looks up the declared method
                    // getServiceStateForSubscriber(int) through reflection and makes it accessible
                    // before invoking it with the subscription id.
                    Method method = TelephonyManager.class.getDeclaredMethod("getServiceStateForSubscriber",  int.class);
                    method.setAccessible(true);
                    serviceState = (ServiceState) method.invoke(tm, subId);
                } catch (Throwable e) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        serviceState = tm.getServiceState();
                    }
                }
            }
            // Relies on ServiceState.toString() containing the nrState field, so the match is on
            // that text rather than on a typed getter.
            if (serviceState != null && isServiceState5GAvailable(serviceState.toString())) {
                return MobileNetworkType.NETWORK_TYPE_5G.getNetworkTypeName();
            } else {
                return MobileNetworkType.NETWORK_TYPE_4G.getNetworkTypeName();
            }
        } catch (Exception e) {
            // An exception is logged, and the method then ends in the 4G result that follows.
            LogUtils.e(TAG, e.getMessage());
        }
        return MobileNetworkType.NETWORK_TYPE_4G.getNetworkTypeName();
    }

    private static int getSubId() {
        // Returns the subscription used for mobile data, or INVALID_SUBSCRIPTION_ID when none is
        // set, which sends the caller to the non-reflective path.
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }

    private static boolean isServiceState5GAvailable(String serviceState) {
        // True only for a non-empty string containing "nrState=NOT_RESTRICTED" or
        // "nrState=CONNECTED"; text with "nrState=NONE" gives false.
        return !TextUtils.isEmpty(serviceState) && (serviceState.contains("nrState=NOT_RESTRICTED") || serviceState.contains("nrState=CONNECTED"));
    }

}
