/*
 * Static helpers around the package manager: they read version codes and names, signatures, sizes
 * and archive info for installed packages or APK files, list non-system packages, and start the
 * system install and uninstall screens. Many lookups catch their exceptions and fall back to a
 * default (null, 0, "0" or false), so callers test the result instead of catching.
 * getInstalledPackageInfo is the exception: it throws NameNotFoundException, and several wrappers
 * build on it. The calling app's own version code is read once into the shared static
 * cachedVersionCode by either getVersionCode or getCachedVersionCode. Signatures of APK files come
 * from the hidden PackageParser class, reached through reflection.
 */
package app.util2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.melsavio.libraries.bean.BeanApkInfo;

import config.DebugFlags;

import util.Md5Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用包信息获取 Util
 */

public class AppInfo {


    /**
     * Log tag passed to AppLogger.debug in this class.
     */
    public static final String TAG = "f";

    /**
     * MIME type of Android package archives; installApkWithFinish sets it on the install intent
     * together with the file's Uri.
     */
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * Shared cache of this app's own version code for getVersionCode and getCachedVersionCode. 0
     * means not read yet, so a failed read leaves it 0 and the next call queries again.
     */
    public static int cachedVersionCode = 0;

    /** This app's version code, read once from the package manager and kept in cachedVersionCode. */
    public static int getVersionCode(Context context) {
        if (cachedVersionCode == 0) {
            try {
                cachedVersionCode = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedVersionCode;
    }


    /**
     * Reads an APK file's first signing certificate without installing it. It builds a
     * PackageParser for the path, parses the archive with default display metrics, runs
     * collectCertificates on the parsed package and reads its mSignatures field by reflection. Any
     * failure is caught and yields null, including a class or method missing on the running
     * platform or an empty signature array. It differs from parseApkSignature only in the
     * constructor and the parsePackage overload it looks up.
     */
    public static Signature readApkSignatureWithMetrics(String apkPath) {
        try {
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
            Object packageParser = packageParserClass.getConstructor(String.class).newInstance(apkPath);

            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();

            // 调用 parsePackage
            Method parsePackageMethod = packageParserClass.getDeclaredMethod(
                    "parsePackage", File.class, String.class, DisplayMetrics.class, int.class);

            Object packageParsed = parsePackageMethod.invoke(packageParser, new File(apkPath), apkPath, metrics, PackageManager.GET_SIGNATURES);

            // 调用 collectCertificates，收集签名信息
            Method collectCertificatesMethod = packageParserClass.getDeclaredMethod(
                    "collectCertificates", packageParsed.getClass(), int.class);
            collectCertificatesMethod.invoke(packageParser, packageParsed, PackageManager.GET_SIGNATURES);

            // 获取签名信息
            Field signaturesField = packageParsed.getClass().getDeclaredField("mSignatures");
            Signature[] signatures = (Signature[]) signaturesField.get(packageParsed);

            // 返回第一个签名
            return signatures[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取apk的signature签名
     */
    public static Signature getApkSignature(String apkPath) {
        // Delegates to the no-argument PackageParser path and returns null whenever
        // parseApkSignature does.
        Signature signature;
        signature = parseApkSignature(apkPath);
        return signature;
    }

    /**
     * 通过反射技术获取apk签名
     */
    public static Signature parseApkSignature(String apkPath) {
        try {
            // Uses the no-argument PackageParser constructor and the two-argument
            // parsePackage(File, int). Reflection errors, parse errors and an empty signature
            // array all end in the catch and return null.
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
            Object packageParser = packageParserClass.getConstructor().newInstance();

            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();

            // 调用 parsePackage
            Method parsePackageMethod = packageParserClass.getDeclaredMethod(
                    "parsePackage", File.class, int.class);

            Object packageParsed = parsePackageMethod.invoke(packageParser, new File(apkPath), PackageManager.GET_SIGNATURES);

            // 调用 collectCertificates，收集签名信息
            Method collectCertificatesMethod = packageParserClass.getDeclaredMethod(
                    "collectCertificates", packageParsed.getClass(), int.class);
            collectCertificatesMethod.invoke(packageParser, packageParsed, PackageManager.GET_SIGNATURES);

            // 获取签名信息
            Field signaturesField = packageParsed.getClass().getDeclaredField("mSignatures");
            Signature[] signatures = (Signature[]) signaturesField.get(packageParsed);
            // 返回第一个签名
            return signatures[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Opens the system uninstall screen for packageName through ACTION_DELETE on a "package:" Uri,
     * e.g. "a.b" becomes "package:a.b". A null or empty name returns without starting anything,
     * and a failure to start the activity is caught and printed. FLAG_ACTIVITY_NEW_TASK lets the
     * call work from a Context that is not an Activity.
     */
    @SuppressWarnings("Duplicates")


    public static void uninstallApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            Uri packageURI = Uri.parse("package:" + packageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证已安装apk md5是否一致
     */
    public static boolean checkSignatureMd5(PackageManager pm, String packageName, String serverMd5) {
        // An empty expected digest means there is nothing to check, so the result is true.
        if (TextUtils.isEmpty(serverMd5)) {
            return true;
        }

        boolean result = true;
        // When no signature can be read (package not installed, or lookup failure), result stays
        // true. Only a readable signature whose digest differs from serverMd5 gives false.
        Signature installSignature = getPackageSignature(pm, packageName);
        if (installSignature != null) {
            // The digest covers only the first signature's raw bytes. serverMd5 must be the string
            // Md5Utils.md5Hex makes from the same bytes, compared ignoring case, so "AB12" matches
            // "ab12".
            String installMd5 = Md5Utils.md5Hex(installSignature.toByteArray());
            AppLogger.debug(TAG, "\u5df2\u5b89\u88c5md5 -> " + installMd5);
            AppLogger.debug(TAG, "\u670d\u52a1\u7aefmd5 -> " + serverMd5);

            if (!serverMd5.equalsIgnoreCase(installMd5)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same lookup as getApkArchiveInfo, but any Throwable is caught and turned into null.
     * getPackageArchiveInfo also returns null when the file cannot be parsed.
     */
    public static PackageInfo getApkArchiveInfoSafe(Context ctx, String apkAbsolutePath) {
        try {
            return ctx.getPackageManager().getPackageArchiveInfo(apkAbsolutePath, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the package name from an APK file through getPackageArchiveInfo and returns null when
     * the archive cannot be parsed. Unlike the Safe variant, exceptions are not caught here.
     */
    public static String getApkPackageName(Context ctx, File apkFile) {
        String packageName = null;
        PackageInfo pkg = ctx.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        if (pkg != null) {
            packageName = pkg.applicationInfo.packageName;
        }
        return packageName;
    }

    /**
     * 获取指定包名的应用程序大小
     *
     * @return 返回应用程序大小和单位
     */
    public static String getPackageSizeText(Context context, String packageName) {
        // The size is the byte length of the installed APK at publicSourceDir. A package that is
        // not installed keeps size 0, which still goes through FormatUtils.formatSize.
        long size = 0;
        try {
            PackageInfo pkgInfo = AppInfo.getInstalledPackageInfo(context, packageName);
            File file = new File(pkgInfo.applicationInfo.publicSourceDir);
            size = file.length();
        } catch (PackageManager.NameNotFoundException e) {
            if (DebugFlags.isDebug()) e.printStackTrace();
        }
        return FormatUtils.formatSize(size);
    }


    /**
     * 获取apk文件的VersionCode
     *
     * @return 出错时返回0
     */
    public static int getApkVersionCode(Context ctx, String apkFile) {
        int version = 0;
        try {
            // getApkArchiveInfo returns null for an unparsable file; reading versionCode from it
            // then throws into the catch, so the result stays 0.
            PackageInfo pi = getApkArchiveInfo(ctx, apkFile);
            version = pi.versionCode;
        } catch (Exception e) {
            if (DebugFlags.isDebug()) e.printStackTrace();
        }
        return version;
    }

    /**
     * Application info with no extra flags; null on any failure, as in
     * getApplicationInfoWithFlags.
     */
    public static ApplicationInfo getApplicationInfo(Context ctx, String packageName) {
        return getApplicationInfoWithFlags(ctx, packageName, 0);
    }

    /**
     * Looks up ApplicationInfo with the given PackageManager flags. A package that is not
     * installed raises NameNotFoundException, which is caught and leaves null.
     */
    public static ApplicationInfo getApplicationInfoWithFlags(Context ctx, String packageName, int flags) {
        final PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationInfo;
    }


    /**
     * 得到安装的非系统应用包名列表
     */
    public static List<String> getInstalledPackageNames(Context ctx) {
        // Names keep the order of getNonSystemPackages, which keeps the package manager's order.
        List<PackageInfo> list = getNonSystemPackages(ctx);
        List<String> namesList = new ArrayList<String>();
        for (PackageInfo pi : list) {
            namesList.add(pi.packageName);
        }
        return namesList;
    }

    /**
     * 得到安装的非系统应用PackageInfo信息列表
     */
    public static List<PackageInfo> getNonSystemPackages(Context ctx) {
        List<PackageInfo> packages = ctx.getPackageManager().getInstalledPackages(0);
        List<PackageInfo> list = new ArrayList<PackageInfo>();
        String ignorePackage = ctx.getPackageName();
        for (PackageInfo pi : packages) {
            // Keeps a package only when its FLAG_SYSTEM bit is clear and it is not the calling
            // app. FLAG_SYSTEM has bit value 1, so the masked value is 0 or 1 and "<= 0" means
            // clear. Updated system apps still carry FLAG_SYSTEM and are dropped.
            if (((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) && (!ignorePackage.equals(pi.packageName))) {
                list.add(pi);
            }
        }
        return list;
    }

    /**
     * 获取包含 SDK Activity 的非系统应用信息列表
     */
    public static List<PackageInfo> getLaunchablePackages(Context ctx) {
        // Runs one activity lookup through isSdkPackage for each non-system package, so the cost
        // grows with the number of installed apps.
        List<PackageInfo> allPackages = getNonSystemPackages(ctx);
        List<PackageInfo> packageList = new ArrayList<>();
        for (PackageInfo pi : allPackages) {
            if (isSdkPackage(ctx, pi.packageName)) {
                packageList.add(pi);
            }
        }
        return packageList;
    }

    public static List<BeanApkInfo> getNonSystemApkInfos(Context ctx) {
        List<PackageInfo> list = getNonSystemPackages(ctx);
        List<BeanApkInfo> namesList = new ArrayList<BeanApkInfo>();
        for (PackageInfo pi : list) {
            // Each entry takes the package name, version code and version name, in that
            // constructor order.
            namesList.add(new BeanApkInfo(pi.packageName, pi.versionCode, pi.versionName));
        }
        return namesList;
    }


    /**
     * Parses an APK file with no extra flags. It returns null when the file cannot be parsed and
     * does not catch exceptions; see getApkArchiveInfoSafe for the catching form.
     */
    public static PackageInfo getApkArchiveInfo(Context ctx, String apkAbsolutePath) {
        return ctx.getPackageManager().getPackageArchiveInfo(apkAbsolutePath, 0);
    }

    /**
     * 获取已安装应用的 PackageInfo
     *
     * @param packageName 包名
     * @return 成功返回：PackageInfo对象，未安装时抛出 NameNotFoundException
     */
    public static PackageInfo getInstalledPackageInfo(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packinfo = packageManager.getPackageInfo(packageName, 0);
        return packinfo;
    }


    /**
     * Returns the first signature of an installed package, read with GET_SIGNATURES; any further
     * signers are ignored. A package that is not installed, or any other failure, is caught and
     * returns null.
     */
    public static Signature getPackageSignature(PackageManager pm, String packageName) {
        Signature signature = null;
        try {
            signature = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * Uses the same cache as getVersionCode, but fills it through getPackageVersionCode on the
     * app's own package. That call returns 0 on failure, so the cache then stays unset.
     */
    public static int getCachedVersionCode(Context ctx) {
        if (cachedVersionCode == 0) {
            cachedVersionCode = getPackageVersionCode(ctx, ctx.getPackageName());
        }
        return cachedVersionCode;
    }

    /**
     * 获取已安装应用的VersionCode
     *
     * @return 出错时, 返回 0
     */
    public static int getPackageVersionCode(Context ctx, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo pi = getInstalledPackageInfo(ctx, packageName);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            if (DebugFlags.isDebug()) e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前应用的VersionName
     *
     * @return 出错时, 返回 "0"
     */
    public static String getAppVersionName(Context ctx) {
        return getPackageVersionName(ctx, ctx.getPackageName());
    }

    /**
     * 获取已安装应用的versionName
     *
     * @return 出错时, 返回 "0"
     */
    public static String getPackageVersionName(Context ctx, String packageName) {
        // The default "0" is kept when the package is missing; a found package whose versionName
        // is null returns null.
        String versionName = "0";
        try {
            PackageInfo pi = getInstalledPackageInfo(ctx, packageName);
            versionName = pi.versionName;
        } catch (Exception e) {
            if (DebugFlags.isDebug()) e.printStackTrace();
        }
        return versionName;
    }

    /**
     * This app's own version text, in the same format as getPackageVersionText.
     */
    public static String getAppVersionText(Context ctx) {
        return getPackageVersionText(ctx, ctx.getPackageName());
    }

    /**
     * 获取已安装应用的versionText
     *
     * @return versionName(versionCode)
     */
    public static String getPackageVersionText(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        String versionName = "0";
        int versionCode = 0;
        try {
            // Name and code come from two separate getPackageInfo calls. If the package is
            // missing, the first call throws and both keep their defaults, giving "0(0)".
            // Otherwise, e.g. versionName "1.2.0" and versionCode 12 give "1.2.0(12)".
            versionName = pm.getPackageInfo(packageName, 0).versionName;
            versionCode = pm.getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            if (DebugFlags.isDebug()) e.printStackTrace();
        }
        return versionName + "(" + versionCode + ")";
    }

    /**
     * 安装apk
     */
    public static void installApk(Activity act, File apk) {
        // Keeps the calling activity open after the installer starts.
        installApkWithFinish(act, apk, false);
    }

    /**
     * 安装apk，doFinish 为 true 时启动安装界面后 finish
     */
    @SuppressWarnings("Duplicates")
    public static void installApkWithFinish(Activity act, File apk, boolean doFinish) {
        // A missing file shows a message dialog instead of an intent and never finishes the
        // activity, even when doFinish is true.
        boolean apkExists = apk.exists();
        if (DebugFlags.isDebug()) AppLogger.debug(TAG, apk.getAbsolutePath() + ", exists -> " + apkExists);
        if (!apkExists) {
            DialogUtils2.showMessage(act, "\u5b89\u88c5\u5305\u4e0d\u5b58\u5728");
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The file is passed as a Uri from FileProviderHelper.getUriForFile, and the
                // read-permission flag lets the receiving activity read that Uri.
                Uri data = FileProviderHelper.getUriForFile(act, apk);
                intent.setDataAndType(data, APK_MIME_TYPE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//读取Uri权限
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(intent);
            } catch (Exception e) {
                ToastUtils2.show(act, "\u5b89\u88c5\u51fa\u9519 " + e.getMessage());
                e.printStackTrace();
            } finally {
                if (doFinish) {
                    act.finish();
                }
            }
        }
    }


    /**
     * Wraps the path in a File; a path to no file reaches installApk's missing-package dialog.
     */
    public static void installApkByPath(Activity act, String apkAbsolutePath) {
        AppInfo.installApk(act, new File(apkAbsolutePath));
    }

    public static void installApkInDirectory(Activity act, String apkDir, String apkFileName) {
        String dirSeparator = File.separator;
        // Adds the platform separator only when it is missing, so "dir" and "dir/" with "a.apk"
        // both give "dir/a.apk".
        if (!apkDir.endsWith(dirSeparator)) {
            apkDir += dirSeparator;
        }
        String apkPath = apkDir + apkFileName;
        installApkByPath(act, apkPath);
    }

    /**
     * True when packageName declares an activity with the fixed class name below. getActivityInfo
     * throws NameNotFoundException when the package or that activity is absent; the exception is
     * caught, leaving false.
     */
    public static boolean isSdkPackage(Context ctx, String packageName) {
        final String className = "com.c3733.sdk.SDKActivity";
        PackageManager pm = ctx.getPackageManager();
        boolean isSdkPkg = false;
        ComponentName component = new ComponentName(packageName, className);
        ActivityInfo activityInfo = null;
        try {
            activityInfo = pm.getActivityInfo(component, 0);
            if (activityInfo != null) {
                isSdkPkg = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSdkPkg;
    }


    /**
     * Presence test through getInstalledPackageInfo; any exception, including
     * NameNotFoundException for an unknown package, maps to false.
     */
    public static boolean isPackageInstalled(Context ctx, String packageName) {
        try {
            PackageInfo pi = getInstalledPackageInfo(ctx, packageName);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The screen's current orientation (Configuration.ORIENTATION_*), as a page is shown in it. */
    public static int getDisplayMode(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    /** The screen's size class (Configuration.SCREENLAYOUT_SIZE_*). */
    public static int getScreenType(Activity activity) {
        // screenLayout packs several fields into one int; masking with SCREENLAYOUT_SIZE_MASK
        // keeps only the size bits, e.g. SCREENLAYOUT_SIZE_LARGE.
        return activity.getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
