/*
 * Queries the context's PackageManager for package details, returning 0 or false instead of
 * throwing when the context or package name is missing or the lookup fails.
 */
package app.analytics

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {

    fun getFirstInstallTime(context: Context?, packageName: String?): Long {
        if (context == null || packageName.isNullOrEmpty()) {
            return 0
        }
        val packageManager: PackageManager = context.packageManager
        try {
            // getPackageInfo throws when the package is not installed, and the catch below turns
            // that into 0.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            return packageInfo.firstInstallTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        if (context == null || packageName.isNullOrEmpty()) {
            return false
        }
        return try {
            // Only whether the lookup succeeds matters; the returned info is discarded.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }
}
