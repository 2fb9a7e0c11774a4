/*
 * Wraps an input-method connection so that key events can be intercepted by a listener, and so
 * that a keyboard-hide callback fires when the window's visible area is close to full screen
 * again. The constructor samples the decor view's visible frame height once. finishComposingText
 * then posts a check 300 ms later on the handler, and that check compares the current visible
 * height with the display height. The isFinish flag allows only one pending check at a time and is
 * cleared when the view is still covered. Short deletions are turned into DEL key events so they
 * reach the same key-event listener.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.HmcpInputConnectionListener;

import java.lang.reflect.InvocationTargetException;

public class HmcpInputConnection extends InputConnectionWrapper {
    private static final String TAG = HmcpInputConnection.class.getSimpleName();
    private HmcpInputConnectionListener listener;
    private HmIMEManager.HmKeyBoardListener mListener;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so
     * construction needs a looper thread; the delayed hide check runs there.
     */
    private final Handler handler = new Handler();
    private Activity mActivity;
    /**
     * Visible height taken once at construction; uploadLog reports it.
     */
    private final float initRootViewVisibleHeight;
    private float currentRootViewVisibleHeight;
    /**
     * True while a hide check is pending, and stays true once the view is found uncovered; while
     * true, finishComposingText posts nothing.
     */
    private boolean isFinish;


    public HmcpInputConnection(InputConnection target, boolean mutable,
                               HmIMEManager.HmKeyBoardListener listener, Activity activity) {
        super(target, mutable);
        this.mListener = listener;
        this.mActivity = activity;
        initRootViewVisibleHeight = getRootViewVisibleHeight();
        LogUtils.i(TAG, "HmcpInputConnection：" + initRootViewVisibleHeight);
    }


    /**
     * Height of the window's visible display frame, which shrinks when something such as the soft
     * keyboard covers the window; returns 0 when there is no activity or the lookup throws.
     */
    private float getRootViewVisibleHeight() {
        float visibleHeight = 0;
        try {
            if (mActivity != null) {
                View rootView = mActivity.getWindow().getDecorView();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                visibleHeight = rect.height();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getRootViewVisibleHeight：" + e);
        }
        return visibleHeight;
    }

    /**
     * Returns true when the visible height is within 20% of the display height, and also when no
     * activity is attached. Example: display 2000 and visible 1900 give ratio 0.05, so true;
     * visible 1200 gives 0.4, so false.
     */
    private boolean isNotCoverRootView() throws
            NoSuchFieldException, ClassNotFoundException,
            InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        // 可见高度与显示高度的差值小于显示高度的20%，则认为没有覆盖rootView
        boolean isCoverRootView = true;
        if (mActivity != null) {
            int windowHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
            float rootVisibleHeight = getRootViewVisibleHeight();
            float ratio = Math.abs(rootVisibleHeight - windowHeight) / windowHeight;
            LogUtils.i(TAG, rootVisibleHeight + "：isCoverRootView：" + ratio);
            isCoverRootView = ratio < 0.2F;
        }
        return isCoverRootView;
    }

    private boolean isRootViewVisibleHeightNotChange() {
        currentRootViewVisibleHeight = getRootViewVisibleHeight();
        LogUtils.i(TAG, "initRootViewVisibleHeight："
                + initRootViewVisibleHeight + "---currentRootViewVisibleHeight：" + currentRootViewVisibleHeight);
        return initRootViewVisibleHeight == currentRootViewVisibleHeight;
    }

    /**
     * Records an event through CountlyUtil whose text carries both height fields.
     */
    private void uploadLog() {
        String log = "initRootViewVisibleHeight：" + initRootViewVisibleHeight + "  currentRootViewVisibleHeight："
                + currentRootViewVisibleHeight;
        CountlyUtil.recordEvent("12703",
                "finishComposingText：hide  log==" + log);
    }

    /**
     * Cancels a pending hide check and drops the hide listener and activity, so a runnable posted
     * earlier never runs against them after this call.
     */
    public void clearHmKeyBoardListener() {
        handler.removeCallbacks(hideKeyboardRunnable);
        mListener = null;
        mActivity = null;
    }

    /**
     * If the view is no longer covered, it reports the hide and drops the listener, and with no
     * listener finishComposingText stops scheduling. Otherwise it clears isFinish so the next
     * finishComposingText can post a fresh check. Any exception is only logged, which leaves
     * isFinish set.
     */
    private final Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                if (isNotCoverRootView()) {
                    uploadLog();
                    mListener.onKeyBoardHide();
                    mListener = null;
                } else {
                    isFinish = false;
                }
            } catch(Exception e){
                LogUtils.e(TAG, "isRealHide() Exception:" + e);
            }
        }
    };

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Single-character, zero-length or before-only deletes become DEL key presses and releases,
        // one per character before the cursor, so they pass through sendKeyEvent and its listener.
        if (beforeLength == 1 || afterLength == 0 || beforeLength == 0) {
            // 删除操作转为发送 DEL 按键事件
            int count = Math.max(beforeLength, 1);
            // Example: (0, 0) sends one DEL pair, and (3, 0) sends three.
            for (int i = 0; i < count; i++) {
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            // Multi-character deletes that also remove text after the cursor, such as (2, 1), fall
            // through to the wrapped connection unchanged.
            return true;
        } else
            return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean finishComposingText() {
        LogUtils.i(TAG, "finishComposingText");
        // The wrapped connection finishes first, and its result is returned whether or not a check
        // gets scheduled.
        boolean finish = super.finishComposingText();
        if (!isFinish) {
            if (mListener != null) {
                // Setting the flag before posting means repeated calls within the 300 ms window
                // post only one runnable.
                isFinish = true;
                handler.postDelayed(hideKeyboardRunnable, 300L);
            }
        }
        return finish;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // An attached listener sees every event first, including the DEL events built in
        // deleteSurroundingText. Returning true consumes the event so the wrapped connection never
        // gets it, and returning false forwards it.
        if (listener != null) {
            boolean isConsume = listener.onSendKeyEvent(event);
            if (!isConsume)
                return super.sendKeyEvent(event);
            else
                return isConsume;
        } else
            return super.sendKeyEvent(event);
    }

    public void setListener(HmcpInputConnectionListener listener) {
        // Null stops interception; this listener is separate from the keyboard-hide listener.
        this.listener = listener;
    }

}
