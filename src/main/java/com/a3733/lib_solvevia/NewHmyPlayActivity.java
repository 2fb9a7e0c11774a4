/*
 * Runs the cloud game screen: onCreate inflates the layout, registers the activity with
 * SolveViaManager as its PlayContext and shows a draggable floating icon. A tap on that icon, like
 * the back key, opens the PlayView menu. Lifecycle calls, session callbacks (network state,
 * status, play time) and key and motion input are forwarded to the PlayView or its HmcpVideoView.
 * When the activity finishes with no picture-in-picture window shown, onDestroy reports fullscreen
 * state to the dialog listener and releases the session before the PlayView is torn down.
 */
package com.a3733.lib_solvevia;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.play.PlayContext;
import app.play.PlayDialogListener;
import app.solvevia.PipWindowManager;
import app.solvevia.SolveViaManager;

import com.a3733.lb_solvevia.databinding.ActivityNewHmyPlayBinding;
import com.a3733.lb_solvevia.databinding.HmyWindowIconBinding;
import com.a3733.lib_solvevia.bean.GameInfo;
import com.a3733.lib_solvevia.utils.MyIconSpringDraggable;
import com.a3733.lib_solvevia.view.PlayView;
import com.hjq.window.EasyWindow;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.widgets.HmcpVideoView;

/**
 * The cloud game's play screen: hosts the PlayView (the SDK's video view, ping, tips, menu) and the
 * floating menu icon, and takes the session's callbacks while it is in front.
 */
public class NewHmyPlayActivity extends AppCompatActivity implements PlayContext {

    public static final String TAG = "NewHmyPlayActivity";

    public PlayView playView;
    public EasyWindow<?> iconWindow;
    private MyIconSpringDraggable iconDraggable;
    /**
     * Set by the session through setDialogListener; while it is null, getListener falls back to
     * SolveViaManager's listener.
     */
    private PlayDialogListener listener;
    /**
     * Non-null only from addHomeVerification until the next onResume, which clears it and runs the
     * check once.
     */
    private String pendingShortcutUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityNewHmyPlayBinding binding = ActivityNewHmyPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        playView = binding.playView;
        // Registered before the icon is shown, so session callbacks from now on reach this
        // activity.
        SolveViaManager.getInstance().setPlayContext(this);
        showWindow();
    }

    /**
     * The input handlers below test this for null before forwarding to it.
     */
    public HmcpVideoView getHmcpVideoView() {
        return playView.getPlayView();
    }

    /**
     * A listener set on this activity takes precedence. The result can still be null if neither is
     * set, which onDestroy checks.
     */
    public PlayDialogListener getListener() {
        return listener != null ? listener : SolveViaManager.getInstance().getDialogListener();
    }

    /** Shows the floating menu icon; a tap on it opens the in-game menu. */
    public void showWindow() {
        // The window is built once and then reused; later calls only show it again, so repeated
        // showWindow calls do not stack icons.
        if (iconWindow == null) {
            HmyWindowIconBinding icon = HmyWindowIconBinding.inflate(getLayoutInflater());
            iconDraggable = new MyIconSpringDraggable(this, icon.icon, 0);
            iconWindow = EasyWindow.with(this)
                    .setContentView(icon.getRoot())
                    .setDraggable(iconDraggable)
                    .setOnClickListener(new EasyWindow.OnClickListener<View>() {
                        @Override
                        public void onClick(EasyWindow<?> window, View view) {
                            playView.showMenu();
                        }
                    });
        }
        iconWindow.show();
    }

    /**
     * cancel hides the window but keeps the object, so showWindow shows the same icon again; only
     * onDestroy drops it.
     */
    public void hideWindow() {
        if (iconWindow != null) {
            iconWindow.cancel();
        }
    }

    public void openPip() {
        PipWindowManager.getInstance().showPip(this);
    }

    /** Remembers a pinned shortcut's uri; on return it is checked that the launcher has it. */
    public void addHomeVerification(String uri) {
        pendingShortcutUri = uri;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isInPip() {
        return PipWindowManager.getInstance().isWindowShown();
    }

    @Override
    public GameInfo getGameInfo() {
        return SolveViaManager.getInstance().getGameInfo();
    }

    @Override
    public void setDialogListener(PlayDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNetworkChanged(NetWorkState networkState) {
        playView.onNetworkChanged(networkState);
    }

    @Override
    public void setHmyPlayCallbackStatus(int callbackStatus, String errorMsg) {
        playView.playerStatusCallback(callbackStatus, errorMsg);
    }

    @Override
    public void upPlayTime(long time) {
        playView.setPlayTime(time);
    }

    @Override
    protected void onStart() {
        super.onStart();
        playView.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        playView.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playView.onResume();
        // iconDraggable exists only after showWindow has built the window, hence the null checks
        // here and in onPause.
        if (iconDraggable != null) {
            iconDraggable.onResume();
        }
        // The uri is cleared before the check, so the dialog appears at most once per
        // addHomeVerification call. If the launcher cannot pin shortcuts, PlayView shows its
        // no-permission dialog.
        if (pendingShortcutUri != null) {
            pendingShortcutUri = null;
            if (!androidx.core.content.pm.ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                playView.noPermissionDialog();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playView.onPause();
        if (iconDraggable != null) {
            iconDraggable.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        playView.onStop();
    }

    /** Keys, pad buttons and sticks go to the game through the SDK's video view (when it has one). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True when the video view exists and consumes the key; otherwise the activity's default
        // handling runs, so keys the view returns false for still reach super.
        return getHmcpVideoView() != null && getHmcpVideoView().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return getHmcpVideoView() != null && getHmcpVideoView().onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return getHmcpVideoView() != null && getHmcpVideoView().onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; it only opens the in-game menu.
        playView.showMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with PipWindowManager's request code tries again to open the
        // picture-in-picture window.
        if (requestCode == PipWindowManager.getInstance().REQUEST_CODE) {
            openPip();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2001: the session's microphone prompt (去授权); once allowed, recording starts again.
        if (requestCode == 2001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Manifest.permission.RECORD_AUDIO.equals(permissions[0])) {
            getHmcpVideoView().startRecord();
        }
    }

    @Override
    protected void onDestroy() {
        // The icon is hidden and dropped on every destroy, including those where isFinishing is
        // false, so a recreated activity builds a new icon window.
        hideWindow();
        iconWindow = null;
        // Leaving the game (not for the picture-in-picture window) ends the session: the timer's
        // last play time is reported, then the session is released (before the view's onDestroy).
        if (isFinishing() && !isInPip()) {
            if (getListener() != null) {
                getListener().setFullscreen(SolveViaManager.getInstance().isInGameStatus());
            }
            SolveViaManager.getInstance().release();
        }
        // Runs on every destroy, after release when the session ended, so the view is always torn
        // down last.
        playView.onDestroy();
        super.onDestroy();
    }
}
