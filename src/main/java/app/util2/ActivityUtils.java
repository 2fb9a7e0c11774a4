/*
 * Static helpers that launch activities from an Activity, Fragment or plain Context, query
 * ActivityManager for the running process and the most recent task, and change how the status bar
 * looks. Context-based launches all pass through startActivity(Context, Intent), which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. isActivityInvalid is the shared
 * guard: bringTaskToFront uses it here, and DialogUtils2 calls it before showing any dialog. The
 * URL openers chain down to openUrlInApp. When no app handles the URL, it shows a message through
 * DialogUtils2 or ToastUtils2. No state is kept between calls.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import common.CollectionUtils;
import config.DebugFlags;

public class ActivityUtils {


    /**
     * Log tag shared by every Log.v and AppLogger.log call in this class.
     */
    public static final String TAG = "c";

    /**
     * Key under which startActivityWithGameId stores the game id; the started activity must read
     * the same key.
     */
    public static final String EXTRA_GAME_ID = "game_Id";

    /**
     * A null gameId only shows a toast and starts nothing, while an empty but non-null id is still
     * sent. The result returns to the fragment under requestCode.
     */
    public static void startActivityWithGameId(Fragment fragment, Class<?> clazz, String gameId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), clazz);
        if (gameId == null) {
            ToastUtils2.show(fragment.getContext(),"请先添加游戏！");
        } else {
            intent.putExtra(EXTRA_GAME_ID, gameId);//传递参数
            fragment.startActivityForResult(intent,requestCode);
        }
    }

    public static void startActivityNoAnimation(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
        // Both animations set to 0 remove the transition; the call must follow startActivity to
        // apply to that launch.
        activity.overridePendingTransition(0, 0);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result is delivered to the fragment rather than to its host activity.
     */
    public static void startActivityForResult(Fragment fragment, Class<?> clazz, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), clazz);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(context, intent);
    }

    /**
     * Starting an activity from a non-Activity context such as an application or service context
     * needs FLAG_ACTIVITY_NEW_TASK, otherwise Android refuses the launch. The flag is added to the
     * caller's own intent object, so it stays set on it.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * target is a class name inside the context's own package. Any failure, such as no matching
     * activity, is printed and swallowed, so the caller gets no signal.
     */
    public static void startActivity(Context context, String target) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context, target));
            startActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the string variant, but the component may live in another package, named by pkg.
     */
    public static void startActivityByComponent(Context context, String pkg, String cls) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, cls));
            startActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the processes reported by ActivityManager and returns the first whose processName
     * equals the argument exactly, or null if none matches. In debug builds every entry visited,
     * up to and including the match, is logged with pid, uid, importance, name and package list.
     */
    public static ActivityManager.RunningAppProcessInfo findRunningProcess(
        @NonNull Context context, @NonNull String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
            if (DebugFlags.isDebug()) {
                Log.v(TAG, runningAppProcessInfo.pid + " " +
                    runningAppProcessInfo.uid + " " +
                    runningAppProcessInfo.importance + " " +
                    runningAppProcessInfo.processName + " " +
                    Arrays.toString(runningAppProcessInfo.pkgList));
            }
            if (processName.equals(runningAppProcessInfo.processName)) {
                return runningAppProcessInfo;
            }
        }
        return null;
    }

    /**
     * The app's default process is named after its package, so that name is the lookup key. The
     * app counts as foreground only when that process exists and reports exactly
     * IMPORTANCE_FOREGROUND; a merely visible process gives false.
     */
    public static boolean isAppForeground(@NonNull Context context) {
        ActivityManager.RunningAppProcessInfo runningTaskInfo = findRunningProcess(context, context.getPackageName());
        boolean appForeground = runningTaskInfo != null && ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == runningTaskInfo.importance;
        if (DebugFlags.isDebug()) {
            Log.v(TAG, context.getPackageName() + " isForeground -> " + appForeground);
        }
        return appForeground;
    }

    /**
     * [获取当前栈顶Activity的类名]
     */
    @Deprecated
    public static String getTopActivityClassName(ActivityManager activityManager) {
        // Asks for a single task, the most recent one, and reads its top activity.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo rti = appProcesses.get(0);
        return rti.topActivity.getClassName();
    }

    /**
     * [判断Activity是否可以更新界面，如果当前Activity为空，完成，或被销毁，则无法更新]
     *
     * @return boolean
     */
    public static boolean isActivityInvalid(Activity activity) {
        // Null is tested first, so the later calls never run on null; callers treat true as a
        // reason to skip UI work.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * [判断本应用的指定Activity是否位于栈顶]
     *
     * @return boolean
     */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(10);
        if (!CollectionUtils.isEmpty(list)) {
            // Only the first, most recent task is inspected; the other fetched entries go unused.
            // A match needs both the exact class name and this app's package, so a class with the
            // same name from another app gives false.
            ActivityManager.RunningTaskInfo info = list.get(0);
            if (null != info) {
                ComponentName topActivity = info.topActivity;
                return null != topActivity
                    && topActivity.getClassName().equals(className)
                    && topActivity.getPackageName().equals(context.getPackageName());
            }
        }
        return false;
    }

    /**
     * [判断当前任务栈底的Activity是否属于本应用]
     *
     * @return boolean
     */
    public static boolean isTaskRootOfApp(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(10);
        if (!CollectionUtils.isEmpty(list)) {
            ActivityManager.RunningTaskInfo info = list.get(0);
            if (null != info) {
                ComponentName baseActivity = info.baseActivity;
                // This is a substring test on the fully qualified class name. For package a.b, the
                // class a.b.ui.Main counts as this app's, while a class outside that prefix does
                // not.
                return (null != baseActivity
                    && baseActivity.getClassName().contains(context.getPackageName()));
            }
        }
        return false;
    }

    public static void openWifiSettings(Context context) {
        // Launched directly on the given context rather than through startActivity(Context,
        // Intent), so no NEW_TASK flag is added.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * [应用不在前台时，将当前Activity所在的Task移到前台]
     */
    public static void bringTaskToFront(Activity activity) {
        if (isActivityInvalid(activity)) {
            return;
        }

        // The task is moved only when the app is not already in the foreground; moveTaskToFront
        // with flags 0 brings the activity's whole task forward.
        if (!isAppForeground(activity)) {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            int taskId = activity.getTaskId();
            if (DebugFlags.isDebug()) {
                Log.v(TAG, "moveTaskToFront -> " + taskId);
            }
            activityManager.moveTaskToFront(taskId, 0);
        }
    }

    /**
     * 状态栏字体颜色适配，先尝试小米的接口，失败再尝试魅族的接口
     */
    public static void setStatusBarDarkMode(Activity activity, boolean toDark) {
        // The vendor setters run in order, and the second runs only if the first returns false.
        // Both return false on any exception, so on other systems neither has an effect. The
        // standard flags below are applied whichever one, if any, succeeded.
        if (!ActivityUtils.setMiuiStatusBarDark(activity.getWindow(), toDark)) {
            ActivityUtils.setFlymeStatusBarDark(activity.getWindow(), toDark);
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // With toDark, LIGHT_STATUS_BAR requests dark icons. Both branches keep LAYOUT_FULLSCREEN
        // so content draws under the status bar. Any other visibility flags on the decor view are
        // replaced.
        decorView.setSystemUiVisibility(toDark ? (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);// LIGHT_STATUS_BAR 为黑色字体
    }

    /***
     * 通过反射的方式设置魅族状态栏字体颜色
     *  @param window 需要设置的窗口
     *  @param dark 是否使用深色字体
     * @return boolean
     */
    public static boolean setFlymeStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields are looked up by name through reflection. If either is absent,
            // NoSuchFieldException reaches the catch and the method returns false.
            Field darkFlag = WindowManager.LayoutParams.class
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static and so is read with a null receiver; the mask is per
            // instance and is read from lp.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only that bit is set or cleared, and the other bits are kept. For example, with bit
            // 4 and value 1 the result is 5 when dark and 1 when not.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed params take effect only once they are written back to the window.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
            AppLogger.log(TAG, "not flyme");
        }
        return result;
    }

    /***
     * 通过反射的方式设置小米状态栏字体颜色
     *  @param window 需要设置的窗口
     *  @param dark 是否使用深色字体
     * @return boolean
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        Class clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            // The class and the constant are resolved by name at run time. Where they do not
            // exist, ClassNotFoundException or NoSuchFieldException leads to the catch and a false
            // result.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // getInt on a static field ignores its argument, so passing the class object works.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is always the second argument; the first is the flag when dark and 0
            // otherwise.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            AppLogger.log(TAG, "not miui");
        }
        return result;
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param activity
     * @return
     */
    public static boolean setImmersiveStatusBar(Activity activity) {
        // Content extends under the status bar, and color 0 makes the bar fully transparent. This
        // replaces other visibility flags, and the method always returns true.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(0);//状态栏透明
        return true;
    }

    public static boolean openUrl(Context context, String url) {
        // Opens url with any matching app and shows a not-found message on failure.
        return openUrlWithFallback(context, url, true);
    }

    public static boolean openUrlWithFallback(Context context, String url, boolean fallback) {
        // A null pkg leaves the handling app unrestricted.
        return openUrlInApp(context, url, null, fallback);
    }

    public static boolean openUrlInApp(Context context, String url, String pkg, boolean fallback) {
        // Null or empty URLs are rejected with a toast whatever the value of fallback.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // With a package set, only that app may handle the intent, so the launch fails if the
            // app is absent or cannot handle the URI.
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Reached on any exception from the launch, for example ActivityNotFoundException when
            // no app handles the URI. fallback only decides whether the user sees a message; false
            // is returned either way.
            if (fallback) {
                // An Activity can host a dialog; other contexts get a toast instead.
                if (context instanceof Activity) {
                    DialogUtils2.showMessage((Activity) context, "未找到相关应用");
                } else {
                    ToastUtils2.show(context, "未找到相关应用");
                }
            }
            e.printStackTrace();
        }
        return false;
    }
}
