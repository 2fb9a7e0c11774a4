/*
 * Keeps one start-edge floating window per activity, showing the target app's circular icon along
 * with a back area and a close button. Unlike AppInitializer, show displays the window immediately
 * and records it in the per-activity map in the same call. Back cancels all windows and relaunches
 * the stored package, while close only cancels them. Both clicks first disable PcCloudLaunchState
 * and ignore taps that FastClickUtil.isFastClick flags.
 */
package app.cloud2;

import app.util2.FastClickUtil;
import app.helper.PcCloudLaunchState;

import android.app.Activity;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.a3733.cwbgamebox.widget.floating.draggable.FixedLeftDraggable;
import com.a3733.zyy.R;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.window.EasyWindow;

import image.ImageLoader;

import java.util.HashMap;

public class LeftFloatWindow {

    public static volatile LeftFloatWindow instance;
    /**
     * Activity-to-window map; entries are added only after window.show returns without throwing.
     */
    public final HashMap<Activity, EasyWindow> windows;
    /**
     * Icon cached for packageName. It is reset on a package change or on any removeWindow call.
     */
    public Drawable appIcon;
    public String packageName;

    public LeftFloatWindow() {
        windows = new HashMap<>();
        // The map is freshly created, so clearing it has no effect.
        windows.clear();
    }

    /**
     * Lazy singleton with double-checked locking over a volatile field.
     */
    public static LeftFloatWindow getInstance() {
        if (instance == null) {
            synchronized (LeftFloatWindow.class) {
                if (instance == null) {
                    instance = new LeftFloatWindow();
                }
            }
        }
        return instance;
    }

    private void onBackClicked(EasyWindow window, View view) {
        if (!FastClickUtil.isFastClick()) {
            PcCloudLaunchState.getInstance().setEnabled(false);
            cancelAll();
            // Launches the package stored by the latest show. That may be a different package from
            // the one whose window was tapped, because packageName is a single shared field.
            AppUtils.launchApp(packageName);
        }
    }

    private void onCloseClicked(EasyWindow window, View view) {
        if (!FastClickUtil.isFastClick()) {
            PcCloudLaunchState.getInstance().setEnabled(false);
            cancelAll();
        }
    }

    /**
     * Cancels one activity's window and also drops the shared icon cache, even if other activities
     * still have windows.
     */
    public void removeWindow(Activity activity) {
        try {
            if (windows.size() > 0) {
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
     * Cancels every window first, then clears the map, avoiding changes to the key set during
     * iteration.
     */
    public void cancelAll() {
        if (windows.size() > 0) {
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
     * A null or empty package name returns at once. Any exception (an unknown package, for
     * example) is printed and no window is added.
     */
    public void show(Activity activity, String packageName, int orientation) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            if (!packageName.equals(this.packageName) ) {
                this.appIcon = null;
            }
            this.packageName = packageName;
            // The previous window is cancelled here, and the put below replaces its map entry.
            if (windows.size() > 0) {
                EasyWindow tmpWindow =  windows.get(activity);
                if (tmpWindow != null) {
                    tmpWindow.cancel();
                }
            }
            EasyWindow window = EasyWindow.with(activity)
                    .setContentView(R.layout.float_sdk_back)
                    .setGravity(Gravity.START)
                    .setDraggable(new FixedLeftDraggable())
                    .setOutsideTouchable(true)
                    .setAnimStyle(0)
                    // 设置点击监听
                    .setOnClickListener(R.id.llBack, (window1, view) -> onBackClicked(window1, view))
                    .setOnClickListener(R.id.ivClose, (window1, view) -> onCloseClicked(window1, view));
            ImageView ivIcon = (ImageView) window.findViewById(R.id.ivIcon);
            if (appIcon == null) {
                // Runs only when no icon is cached for this package, so repeated shows of one
                // package query the package manager once.
                PackageItemInfo info = activity.getPackageManager().getApplicationInfo(packageName, 0);
                if (info != null) {
                    appIcon = info.loadIcon(activity.getPackageManager());
                }
            }
            ImageLoader.showCircleDrawable(activity, appIcon, ivIcon);
            window.show();
            windows.put(activity, window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
