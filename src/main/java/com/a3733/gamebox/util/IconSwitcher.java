/*
 * Changes the launcher icon by enabling one of six launcher components and disabling the rest. The
 * six are a normal one and five aliases, each named by the package name plus a string resource.
 * init registers an AppForegroundMonitor, so each switch to background posts a task that reads
 * IndexConfig and applies icon type 1 or 0. applyIcon maps the type to a component and calls
 * switchTo, falling back to the normal component if that throws. The switching flag makes an
 * overlapping applyIcon call return without doing anything.
 */
package com.a3733.gamebox.util;

import app.settings.IndexConfig;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.a3733.gamebox.R;
import com.a3733.lib_solvevia.utils.HandlerTool;

/**
 * @Description 图标切换工具类
 */
public class IconSwitcher {

    public final String logTag = "IconSwitcherV2";
    /**
     * True only while applyIcon runs. A call made meanwhile returns at once and applies nothing.
     */
    public boolean switching = false;
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    public static IconSwitcher instance;

    public static IconSwitcher getInstance() {
        if (instance == null) {
            instance = new IconSwitcher();
        }
        return instance;
    }

    public IconSwitcher() {
    }

    public void init(Application application) {
        if (application == null) {
            return;
        }
        // 仅在应用切换到后台时应用图标
        application.registerActivityLifecycleCallbacks(new AppForegroundMonitor(forground -> scheduleIconApply(application, forground)));
        logIconStates(application);
    }

    /**
     * 打印图标状态，用于调试
     * */
    public void logIconStates(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName[] components = new ComponentName[]{
                normalComponent(context),
                aliasComponent1(context),
                aliasComponent2(context),
                aliasComponent3(context),
                aliasComponent4(context),
                aliasComponent5(context)
        };
        // Anything other than explicitly ENABLED is logged as disabled, including the default
        // state the manifest decides.
        for (ComponentName cn : components) {
            if (pm.getComponentEnabledSetting(cn) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                Log.d("openIcon==info", cn.getClassName() + " enabled");
            }
            if (pm.getComponentEnabledSetting(cn) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                Log.d("openIcon==info", cn.getClassName() + " disabled");
            }
        }
    }

    /**
     * 根据配置应用当前图标（委托给 applyIcon）
     */
    public static void applyCurrentIcon(Application application) {
        // Only types 1 and 0 are reached from here. Aliases 2 to 5 need a direct applyIcon call.
        int iconType = IndexConfig.getInstance().isDecennialIcon() ? 1 : 0;
        getInstance().applyIcon(application, iconType);
    }

    /**
     * 切到后台时调度一次应用图标任务
     */
    public static void scheduleIconApply(Application application, boolean forground) {
        if (!forground) {
            // Posted through HandlerTool instead of run inside the lifecycle callback, so the
            // switch runs after onActivityStopped returns.
            HandlerTool.instance().post(() -> applyCurrentIcon(application));
        }
    }

    /**
     * 根据图标类型应用
     * index iconType 不同图标对应的下标
     */
    public void applyIcon(Context context,int iconType) {
        if (context == null) {
            return;
        }

        if (switching) {
            return;
        }

        switching = true;
        PackageManager pm = null;
        try {
            Context appCtx = context;
            try {
                pm = appCtx.getPackageManager();
            } catch (Exception e) {
                Log.e(logTag, "切换失败: " + e.getMessage());
                return;
            }
            if (pm == null) {
                return;
            }

            try {
                ComponentName target;
                // Unknown types, for example 7 or -1, fall through to the normal component.
                switch (iconType) {
                    case 1:
                        target = aliasComponent1(context);
                        break;
                    case 2:
                        target = aliasComponent2(context);
                        break;
                    case 3:
                        target = aliasComponent3(context);
                        break;
                    case 4:
                        target = aliasComponent4(context);
                        break;
                    case 5:
                        target = aliasComponent5(context);
                        break;
                    case 0:
                    default:
                        target = normalComponent(context);
                }

                switchTo(context, pm, target);
            } catch (Exception e) {
                Log.e(logTag, "切换失败: " + e.getMessage());
                if (pm == null) {
                    return;
                }
                try {
                    switchTo(context, pm, normalComponent(context)); // 默认主图标
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        pm.setComponentEnabledSetting(normalComponent(context),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early returns, so switching never stays stuck at
            // true.
            switching = false;
        }
    }

    /**
     * 多占位时,只保留一个图标
     * */
    public void  switchTo(Context context, PackageManager p, ComponentName target) {
        // If the target is already explicitly enabled, the other components are not touched. So a
        // second enabled component, for example a default-enabled normal one, stays as it is.
        if (p.getComponentEnabledSetting(target) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            p.setComponentEnabledSetting(target, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            Log.d("openIcon==", target.getClassName() + " enabled");
            for (ComponentName de : new ComponentName[]{
                    normalComponent(context),
                    aliasComponent1(context),
                    aliasComponent2(context),
                    aliasComponent3(context),
                    aliasComponent4(context),
                    aliasComponent5(context)}) {
                // Components are matched by class name only, since all six share the package.
                if (!de.getClassName().equals(target.getClassName())){
                    // PackageManager throws for a component name it doesn't know. That exception
                    // reaches applyIcon's catch and triggers the fallback.
                    p.setComponentEnabledSetting(de, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    Log.d("openIcon==", de.getClassName() + " disabled");
                }
            }
        }
    }

    /**
     * The class name is the package name joined directly to the resource string, so the resource
     * supplies the rest of the name, separator included.
     */
    public ComponentName normalComponent(Context context) {
        return new ComponentName(
                context,
                context.getPackageName() + context.getResources().getString(R.string.activity_alias_icon_normal_name));
    }

    public ComponentName aliasComponent1(Context context) {
        return new ComponentName(
                context,
                context.getPackageName() + context.getResources().getString(R.string.activity_alias_icon_activity1));
    }

    public ComponentName aliasComponent2(Context context) {
        return new ComponentName(
                context,
                context.getPackageName() + context.getResources().getString(R.string.activity_alias_icon_activity2));
    }

    public ComponentName aliasComponent3(Context context) {
        return new ComponentName(
                context,
                context.getPackageName() + context.getResources().getString(R.string.activity_alias_icon_activity3));
    }
    public ComponentName aliasComponent4(Context context) {
        return new ComponentName(
                context,
                context.getPackageName() + context.getResources().getString(R.string.activity_alias_icon_activity4));
    }
    public ComponentName aliasComponent5(Context context) {
        return new ComponentName(
                context,
                context.getPackageName() + context.getResources().getString(R.string.activity_alias_icon_activity5));
    }
}
