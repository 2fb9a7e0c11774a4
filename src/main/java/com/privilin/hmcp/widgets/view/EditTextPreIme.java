/*
 * Extends EditText with hooks for a host dialog: back key events go to a KeyEventPreImeListener
 * before the IME gets them, and every input connection is wrapped in MyInputConnection. The
 * wrapper turns a one-character backspace into DEL key events. It also forwards key events to the
 * OnKeyListener from setSoftKeyListener whenever no text precedes the cursor. On
 * finishComposingText it schedules a 100 ms check of whether the keyboard still covers the
 * activity window. When that check finds the window uncovered, HmKeyBoardListener.onKeyBoardHide
 * is called once and the listener is dropped; otherwise isFinish is cleared so a later call can
 * check again.
 */
package com.privilin.hmcp.widgets.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;

public class EditTextPreIme extends EditText {
    private static final String TAG = EditTextPreIme.class.getSimpleName();
    private KeyEventPreImeListener mKeyEventPreImeListener;
    private HmIMEManager.HmKeyBoardListener mHmKeyBoardListener;
    private Activity mActivity;
    private View.OnKeyListener mKeyListener;
    /**
     * True while a hide check is pending or after a reported hide; keeps finishComposingText from
     * stacking checks.
     */
    private boolean isFinish;
    /**
     * Created on the thread that builds the view, so hideKeyboardRunnable runs there.
     */
    private final Handler handler = new Handler();

    public EditTextPreIme(Context context) {
        super(context);
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPreIme(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Height of the activity's visible window frame, which shrinks while a keyboard covers it; 0
     * with no activity or on error.
     */
    private float getRootViewVisibleHeight() {
        float result = 0;
        try {
            if (null != mActivity) {
                View rootView = mActivity.getWindow().getDecorView();//获取可视部分高度
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                result = r.height();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getRootViewVisibleHeight：" + e);
        }
        return result;
    }

    private boolean isNotCoverRootView() throws NoSuchFieldException,
            ClassNotFoundException, InvocationTargetException,
            IllegalAccessException, NoSuchMethodException {
        // Without an activity from setSoftKeyListener the window is treated as uncovered.
        boolean isNotCover = true;
        if (null != mActivity) {
            WindowManager wm = mActivity.getWindowManager();
            int displayHeight = wm.getDefaultDisplay().getHeight();
            float visibleHeight = getRootViewVisibleHeight();
            // Example: a display of 2000 with 1900 visible gives 0.05, below 0.2, so not covered;
            // 1400 visible gives 0.3, so the keyboard still counts as showing.
            float scaleHeight = (float) Math.abs((visibleHeight - displayHeight))
                    / (float) displayHeight;
            //true:按下虚拟键盘
            //false:未按下虚拟键盘
            LogUtils.i(TAG, visibleHeight + "：isCoverRootView：" + scaleHeight);
            isNotCover = scaleHeight < 0.2F;
        }

        return isNotCover;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The event still goes on to super, so the IME and the view handle back as usual after the
        // listener.
        if (keyCode == KeyEvent.KEYCODE_BACK && mKeyEventPreImeListener != null) {
            mKeyEventPreImeListener.onEvent(event);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection the IME opens is wrapped, so the overrides below apply to all typed
        // input.
        return new MyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setHmKeyBoardListener(HmIMEManager.HmKeyBoardListener mHmKeyBoardListener) {
        this.mHmKeyBoardListener = mHmKeyBoardListener;
    }

    public void setKeyEventListener(KeyEventPreImeListener listener) {
        this.mKeyEventPreImeListener = listener;
    }

    public void setSoftKeyListener(Activity activity, View.OnKeyListener pListener) {
        this.mActivity = activity;
        this.mKeyListener = pListener;
    }

    public class MyInputConnection extends InputConnectionWrapper {
        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) { // a single backspace arrives as deleteSurroundingText(1, 0); send it as DEL key events
            if (beforeLength == 1 && afterLength == 0) {
                // Reports success only if both events are accepted; if the down event fails, the
                // up event is never sent.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean finishComposingText() {
            LogUtils.e(TAG, "==finishComposingText====");
            // A check is scheduled only once at a time and only while a keyboard listener is set,
            // so after a reported hide none run until setHmKeyBoardListener is called again.
            if (!isFinish) {
                if (mHmKeyBoardListener != null) {
                    isFinish = true;
                    handler.postDelayed(hideKeyboardRunnable, 100);
                }
            }
            return super.finishComposingText();
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Empty text before the cursor means the field is empty or the cursor sits at its
            // start, e.g. a backspace on an empty field; the listener gets each down and up event,
            // and the event still reaches super.
            if (TextUtils.isEmpty(getTextBeforeCursor(1, 1))) {
                if (mKeyListener != null)
                    mKeyListener.onKey(EditTextPreIme.this, event.getKeyCode(), event);
            }
            return super.sendKeyEvent(event);
        }
    }

    private final Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                boolean is_not_cover = isNotCoverRootView();
                if (is_not_cover) {
                    // Nulling the listener makes this report at most once, and isFinish stays
                    // true.
                    mHmKeyBoardListener.onKeyBoardHide();
                    mHmKeyBoardListener = null;
                } else {
                    // The keyboard still covers the window, so clearing the flag lets the next
                    // finishComposingText schedule another check.
                    isFinish = false;
                }
            } catch (Exception e) {
                // Failures are only logged, leaving isFinish set.
                LogUtils.e(TAG, "isRealHide() Exception:" + e);
            }

        }
    };

    public interface KeyEventPreImeListener {
        void onEvent(KeyEvent event);
    }
}
