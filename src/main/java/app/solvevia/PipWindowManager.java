/*
 * Manages a floating picture-in-picture window that takes over the shared cloud-game video view
 * when the player activity goes away. showPip checks the overlay app-op and then either builds the
 * window or asks the user for the permission. moveToPip moves the video view from the activity
 * into the window, finishes the activity and shows the window one second later. Inside the window,
 * the menu button reopens the play page unless an ad is playing, and the cancel button tears
 * everything down through release2. The setters keep the windowShown, adPlaying and releasing
 * flags consistent.
 */
package app.solvevia;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import basedialog.BaseDialog;

import dialogs.CommonDialog2;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import com.a3733.lb_solvevia.R;
import com.a3733.lb_solvevia.databinding.HmyWindowPipBinding;
import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.a3733.lib_solvevia.utils.HandlerTool;
import com.privilin.hmcp.widgets.HmcpVideoView;
import com.hjq.window.EasyWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Method;
import java.util.Map;

public class PipWindowManager {

    /**
     * Created lazily by getInstance and never reset here, so the window and the flags persist
     * across activities.
     */
    public static PipWindowManager instance;
    /**
     * Request code for the overlay settings screen; the calling activity receives it in its
     * activity-result callback.
     */
    public final int REQUEST_CODE = 506;
    /**
     * window and binding are created together in showPipWindow and cleared together in release2.
     * Most methods skip their work when either one is null.
     */
    public EasyWindow window;
    public HmyWindowPipBinding binding;
    public boolean windowShown = false;
    /**
     * Only meaningful while the window is shown; setWindowShown and setAdPlaying force it back to
     * false otherwise.
     */
    public boolean adPlaying = false;
    /**
     * Arbitrary values supplied by callers; release2 drops them.
     */
    public Map<String, Object> params;
    /**
     * Stays set once release2 starts, so repeated cancel clicks do nothing until the window is
     * shown again.
     */
    public boolean releasing = false;

    public static PipWindowManager getInstance() {
        if (instance == null) {
            instance = new PipWindowManager();
        }
        return instance;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Returns null when no map is set, when the key is absent, or when the key maps to null.
     */
    public Object getParam(String key) {
        if (params != null && params.containsKey(key)) {
            return params.get(key);
        }
        return null;
    }

    public boolean getBooleanParam(String key, boolean defValue) {
        Object value = getParam(key);
        if (value == null) {
            return defValue;
        } else {
            // Only real Boolean values count. A String "true" or an Integer 1 yields defValue.
            if (value instanceof Boolean) {
                return (boolean) value;
            } else {
                return defValue;
            }
        }
    }


    public void setWindowShown(boolean windowShown) {
        this.windowShown = windowShown;
        // Showing the window clears releasing, so release2 can run again. Hiding it drops any ad
        // state, because ad state only matters inside the window.
        if (windowShown) {
            releasing = false;
        } else {
            adPlaying = false;
        }
    }

    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
        // Example: setAdPlaying(true) while the window is hidden leaves adPlaying false. The same
        // call after setWindowShown(true) keeps it true.
        if (!windowShown) {
            this.adPlaying = false;
        }
    }

    public void moveToPip(NewHmyPlayActivity activity) {
        try {
            // The shown flag is set before the null check, so it becomes true even when no window
            // exists yet.
            setWindowShown(true);
            if (window != null && binding != null) {
                activity.hideWindow();
                {
                    activity.iconWindow = null;
                }
                HmcpVideoView videoView = activity.getHmcpVideoView();
                // Hides the on-screen stick through alpha. exitPip and resumePlay set the alpha
                // back to 1 on the manager's video view.
                videoView.setVirtualStickAlpha(0.f);
                activity.playView.getBinding().otherView.setVisibility(View.GONE);
                setPingVisible(false);
                videoView = SolveViaManager.getInstance().getVideoView();
                // A View can have only one parent, so it is detached from its current layout
                // first; otherwise addView would throw.
                if (videoView.getParent() != null) {
                    ((ViewGroup) videoView.getParent()).removeView(videoView);
                }
                // Points the view at the listener's activity, because the play activity is
                // finished right afterwards.
                videoView.setAttachContext(activity.getListener().getActivity());
                binding.videoLayout.addView(videoView);
                activity.finish();
                // The window appears after a one-second delay. showWindow checks window again, in
                // case release2 ran during that delay.
                HandlerTool.instance().postDelayed(() -> showWindow(), 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPipWindow(NewHmyPlayActivity activity) {
        // The window and its button listeners are built only once and then reused; later calls go
        // straight to moveToPip.
        if (window == null) {
            binding = HmyWindowPipBinding.inflate(activity.getLayoutInflater());
            // Anchored to the bottom-end corner, 30 dp across and 100 dp up from it, and
            // draggable. It is built on the Application rather than on the activity, which
            // moveToPip finishes.
            window = EasyWindow.with(activity.getApplication())
                    .setContentView(binding.getRoot())
                    .setDraggable()
                    .setXOffset(DisplayUtils.getInstance().dpToPx(activity, 30f))
                    .setYOffset(DisplayUtils.getInstance().dpToPx(activity, 100f))
                    .setGravity(Gravity.BOTTOM | Gravity.END)
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN)
                    .setOutsideTouchable(true)
                    .setAnimStyle(0)
                    .setOnClickListener(new EasyWindow.OnClickListener<View>() {
                        // Clicks on the window itself do nothing; the buttons inside carry the
                        // actions.
                        @Override
                        public void onClick(EasyWindow<?> easyWindow, View view) {

                        }
                    });
            binding.cancel.setOnClickListener(this::onCancelClick);
            binding.pipMenu.setOnClickListener(this::onPipMenuClick);
        }
        moveToPip(activity);
    }

    @SensorsDataInstrumented
    private void onPipMenuClick(View v) {
        try {
            // While an ad plays the window cannot be expanded, and a toast is shown instead.
            if (adPlaying) {
                ToastHelper.show(SolveViaManager.getInstance().getDialogListener().getActivity(), "当前正在播放广告，禁止打开云游戏~");
            } else {
                resumePlay(SolveViaManager.getInstance().getDialogListener().getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tracking runs after the try, so the click is recorded even when resuming throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void addAlertView(View view) {
        // Alert views are dropped when the window is not shown.
        if (!isWindowShown()) {
            return;
        }
        if (binding != null) {
            binding.alertLayout.addView(view);
        }
    }

    public void release2() {
        // The second and any later calls return at once, until setWindowShown(true) clears the
        // flag.
        if (releasing) {
            return;
        }
        releasing = true;
        // Each stage has its own try, so a failure in the manager's release still lets the window
        // close and the state reset.
        try {
            SolveViaManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            setWindowShown(false);
            if (window != null) {
                window.cancel();
            }
            params = null;
            CommonDialog2.instances.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layouts are emptied before binding is nulled, because both clear methods read
        // binding.
        clearAlertViews();
        clearVideoViews();
        window = null;
        binding = null;
    }

    public void setPingVisible(boolean visible) {
        try {
            HmcpVideoView videoView = SolveViaManager.getInstance().getVideoView();
            View ping = videoView.findViewById(R.id.gamePing);
            if (ping != null) {
                // The alpha is 0.5 when visible and 0 when hidden; the ping view keeps its place
                // in the layout.
                ping.setAlpha(visible ? 0.5f : 0.f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        release2();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final boolean hasOverlayPermission(Activity activity) {
        try {
            Object appOpsMgr = activity.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsMgr == null) {
                return false;
            }
            // checkOp is looked up by reflection as (int op, int uid, String package).
            // Binder.getCallingUid gives this process's own uid outside an incoming binder call.
            // Only MODE_ALLOWED counts, and any exception (including a missing method or a null
            // result being unboxed) returns false.
            Method method = appOpsMgr.getClass().getMethod("checkOp", int.class, int.class, String.class);
            if (method == null) {
                return false;
            }
            // 24 is the app-op code for drawing over other apps
            Integer mode = (Integer) method.invoke(appOpsMgr, 24, Binder.getCallingUid(), activity.getPackageName());
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Closes the window but, unlike release2, keeps window and binding, so showPipWindow reuses
     * them. It also restores the stick and lays the dialogs out again for the given activity.
     */
    public void exitPip(Activity activity) {
        try {
            setWindowShown(false);
            if (window != null) {
                window.cancel();
                SolveViaManager.getInstance().getVideoView().setVirtualStickAlpha(1.f);
            }
            CommonDialog2.relayoutAll(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the play page only when a window exists; otherwise it just marks the window as
     * hidden.
     */
    public void resumePlay(Activity activity) {
        try {
            setWindowShown(false);
            if (window != null) {
                window.cancel();
                SolveViaManager.getInstance().getVideoView().setVirtualStickAlpha(1.f);
                SolveViaManager.getInstance().openPlayPage(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isWindowShown() {
        return windowShown;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public void requestPermission(Activity activity) {
        // The callback passed last opens the overlay settings; the dialog it receives is not used.
        CommonDialog2.showTwoButtons(activity,
                "权限不足", "需要申请悬浮窗权限才能使用该功能",
                "取消", "去授权", null,
                (r) -> onOverlayPermissionResult(activity, r));
    }

    private void onOverlayPermissionResult(Activity activity, BaseDialog dialog) {
        openOverlaySettings(activity);
    }

    public void openOverlaySettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI opens this app's own entry instead of the full list of apps.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void showPip(NewHmyPlayActivity activity) {
        // Without the overlay permission, nothing is moved and the user is only prompted.
        if (hasOverlayPermission(activity)) {
            showPipWindow(activity);
        } else {
            requestPermission(activity);
        }
    }

    private void showWindow() {
        try {
            // window may already be null if release2 ran during the delay before this call.
            if (window != null) {
                window.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAlertViews() {
        if (binding != null) {
            binding.alertLayout.removeAllViews();
        }
    }

    public void clearVideoViews() {
        if (binding != null) {
            // Removing the video view frees it so it can be added to another parent later.
            binding.videoLayout.removeAllViews();
        }
    }
}
