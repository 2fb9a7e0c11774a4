/*
 * Keeps one right-centred, draggable floating window per activity that shows the target app's icon
 * and a back area. show builds the window, then posts a task that displays it 700 ms later. Only
 * once that task succeeds is the window recorded in the per-activity map that removeWindow and
 * cancelAll use to tear windows down. The icon is cached across calls for the same package name.
 * Tapping the back area disables GameBoxLaunchState, cancels every window and runs CleanupManager.
 */
package app.cloud2;

import app.util2.FastClickUtil;
import app.helper.GameBoxLaunchState;
import app.util2.ActivityUtils;

import android.app.Activity;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.a3733.cwbgamebox.widget.floating.draggable.FixedRightDraggable;
import com.a3733.lib_solvevia.utils.HandlerTool;
import com.a3733.zyy.R;
import com.hjq.window.EasyWindow;

import image.ImageLoader;

import java.util.HashMap;

import cleanup.CleanupManager;

/**
 * 返回按钮悬浮窗
 */
public class AppInitializer {
    public static volatile AppInitializer instance;
    /**
     * Maps each activity to its shown window. The HashMap keeps the activity referenced until its
     * entry is removed or cleared.
     */
    public final HashMap<Activity, EasyWindow> windows;
    /**
     * Cached icon for packageName. It is cleared when a different package is shown or when any
     * window is removed.
     */
    public Drawable appIcon;
    public String packageName;

    public AppInitializer() {
        windows = new HashMap<>();
        // The map was just created, so this call cancels nothing.
        cancelAll();
    }

    /**
     * Double-checked lazy singleton: the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 点击返回
     */
    private void onBackClicked(Activity activity, EasyWindow window, View view) {
        // Skips the click whenever FastClickUtil.isFastClick returns true, so a rapid double tap
        // tears down only once.
        if (!FastClickUtil.isFastClick()) {
            GameBoxLaunchState.getInstance().setEnabled(false);
            cancelAll();
            // Cleanup runs only while ActivityUtils considers the activity valid; windows are
            // cancelled either way.
            if (!ActivityUtils.isActivityInvalid(activity)) {
                CleanupManager.getInstance().cleanup();
            }
        }
    }

    /**
     * Runs from the delayed task. The window is recorded only if show does not throw, so a failed
     * show leaves no map entry.
     */
    private void showWindow(EasyWindow window, Activity activity) {
        try {
            window.show();
            windows.put(activity, window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and forgets one activity's window and drops the cached icon, so the next show
     * reloads it from the package manager. A window still waiting on its 700 ms delay is not in
     * the map yet and is unaffected.
     */
    public void removeWindow(Activity activity) {
        try {
            if (!windows.isEmpty()) {
                EasyWindow tmpWindow = windows.get(activity);
                if (tmpWindow != null) {
                    windows.remove(activity);
                    tmpWindow.cancel();
                }
            }
            if (appIcon != null) {
                appIcon = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every recorded window and clears the map after the loop, so the key set is not
     * modified while it is being iterated.
     */
    public void cancelAll() {
        if (!windows.isEmpty()) {
            for (Activity activity : windows.keySet()) {
                EasyWindow window =  windows.get(activity);
                if (window != null) {
                    window.cancel();
                }
            }
            windows.clear();
        }
    }

    /**
     * Returns at once for a null or empty package name. Any exception is printed and ends the
     * call, including the one getApplicationInfo throws for an unknown package, so no window is
     * shown.
     */
    public void show(Activity activity, String packageName, int orientation) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            // Showing the same package for two activities loads the icon only once, while
            // switching packages forces a reload.
            if (!packageName.equals(this.packageName) ) {
                this.appIcon = null;
            }
            this.packageName = packageName;
            if (!windows.isEmpty()) {
                EasyWindow tmpWindow =  windows.get(activity);
                // The old window is cancelled, but its map entry stays until showWindow overwrites
                // it with the new window.
                if (tmpWindow != null) {
                    tmpWindow.cancel();
                }
            }
            // 创建返回悬浮窗
            EasyWindow window = EasyWindow.with(activity)
                    .setContentView(R.layout.float_sdk_back2)
                    .setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL)
                    .setDraggable(new FixedRightDraggable())
                    .setOutsideTouchable(true)
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN)
                    .setAnimStyle(0)
                    // 设置点击监听
                    .setOnClickListener(R.id.llBack, (window1, view) -> onBackClicked(activity, window1, view));

            ImageView ivIcon = (ImageView) window.findViewById(R.id.ivIcon);
            if (appIcon == null) {
                PackageItemInfo info = activity.getPackageManager().getApplicationInfo(packageName, 0);
                if (info != null) {
                    appIcon = info.loadIcon(activity.getPackageManager());
                }
            }
            ImageLoader.showRoundedDrawable(activity, appIcon, ivIcon, 12, R.drawable.shape_place_holder);
            // Both display and map registration happen inside this delayed task rather than during
            // this call.
            HandlerTool.instance().postDelayed(() -> showWindow(window, activity), 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
