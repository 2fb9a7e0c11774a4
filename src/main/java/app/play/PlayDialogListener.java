/*
 * Declares the host-side hooks the play screen calls for menu handling, dialogs, help, login and
 * VIP guides, user info and play state. HmyMenuController reaches it through the activity's
 * listener: it reads getUserInfo on show, fetches user info asynchronously, lets attachMenuLayout
 * fill the ad container and tryShowFloatingWindow reuse its child, and opens guides with fixed
 * request codes.
 */
package app.play;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import app.util.Callbacks;

import com.a3733.lib_solvevia.bean.GameInfo;
import com.a3733.lib_solvevia.bean.UserInfo;

import org.json.JSONException;

public interface PlayDialogListener {
    void hideMenu();

    UserInfo getUserInfo();

    void sendJsonEvent(Activity activity, String str) throws JSONException;

    Activity getActivity();

    int getAppIcon();

    boolean tryShowFloatingWindow(Activity activity, FrameLayout rootLayout, View menuView);

    boolean isMenuShowing();

    void releaseMenu();

    Dialog createAlertDialog(int dialogType, String title, String message, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener);

    void dismissAll();

    void showHelpGuide(Activity activity, int requestCode);

    void onPlayStarted();

    void onPlayPaused();

    void pausePlay();

    void resumePlay();

    void destroyPlay();

    void queryGameState(Activity activity, GameInfo info, Callbacks.IntCallback callback);

    void showTipDialog(Activity activity);

    void showNetworkError();

    void setFullscreen(boolean fullscreen);

    void showLoginDialog(Activity activity, int requestCode);

    void showVipGuide(Activity activity, int requestCode);

    /**
     * Results arrive through ResultCallback; the menu controller replaces its cached info on
     * success and ignores errors.
     */
    void fetchUserInfo(Activity activity, Callbacks.ResultCallback<UserInfo> callback);

    void attachMenuLayout(Activity activity, FrameLayout parent);
}
