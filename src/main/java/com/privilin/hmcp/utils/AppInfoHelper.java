/*
 * Looks up an installed package's info without throwing when the name is unknown.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoHelper {

    /** The installed package's info, or null when it is not installed. */
    public static PackageInfo getAppPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            // Flags 0 asks for only the basic package info, with no activities or permissions.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
