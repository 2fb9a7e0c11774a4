/*
 * Manages the soft keyboard for the current activity: showing, hiding and toggling it, tracking
 * whether it is shown, and reporting the default input method's package. The activity comes from a
 * weak reference that setAttachContext sets or that is refreshed from Utils.getTopActOrNull when
 * empty, and every keyboard operation works against that cached activity. showInput remembers the
 * EditText it focused so that hideInput can later make it unfocusable again. The shown flag is
 * updated by hideInput and by the callbacks installed through setKeyBoardListener. JSON messages
 * are also converted into the keyboard list and switch beans.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.countly.CountlyUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class HmIMEManager {

    public static final String ERROR_CODE_NOT_ENABLE = "1001";
    public static final String ERROR_CODE_NOT_SUPPORT = "1002";
    public static final String ERROR_CODE_OTHER = "1003";
    public static final String CODE_SUCCESS = "1";
    public static final String CODE_FAIL = "0";
    public static final int IME_SWITCH_FAIL = 0;
    public static final int IME_SWITCH_SUCCESS = 1;
    public static final int IME_SWITCHING = 2;
    public static int LOCAL_TYPE_IDLE = 0;
    public static int LOCAL_TYPING = 1;
    public static String TAG = HmIMEManager.class.getSimpleName();
    /**
     * Lazily created singleton; release() clears it, so the next getInstance() builds a fresh one
     * with no attached activity, EditText or offset.
     */
    private static HmIMEManager mHmIMEManager;
    /**
     * Static, so it is shared by every instance, including one created after release().
     */
    private static long lastCallTime;
    private static final int MIN_CALL_INTERVAL = 500;
    /**
     * Weak, so holding the manager does not keep an activity alive; a cleared reference triggers a
     * new lookup of the top activity.
     */
    private WeakReference<Activity> mAttachContext;
    /**
     * The EditText that showInput last focused; hideInput makes it unfocusable again.
     */
    private EditText etShowKeyboard;
    /**
     * Reflects the last hide request or the listener's answer to a show-height callback, not a
     * direct query of the input method.
     */
    private boolean mIsShwoInput = false;
    private int mShowInputOffset = 0;

    private HmIMEManager() {
    }

    public static HmIMEManager getInstance() {

        // Double-checked lazy creation; the outer check skips locking once the instance exists.
        if (null == mHmIMEManager) {
            synchronized (HmIMEManager.class) {
                if (null == mHmIMEManager) {
                    mHmIMEManager = new HmIMEManager();
                }
            }
        }
        return mHmIMEManager;
    }

    public static void release() {
        if (null != mHmIMEManager) {
            mHmIMEManager = null;
        }
    }

    /**
     * 获取当前Activity
     */
    public Activity getCurrentActivity() {
        // Looks up the top activity only when no activity is attached or the attached one has been
        // collected.
        if (null == mAttachContext || mAttachContext.get() == null) {
            try {
                mAttachContext = new WeakReference<Activity>(
                        Utils.getTopActOrNull());
            } catch (Exception e) {
                e.printStackTrace();
                CountlyUtil.recordErrorEvent("getGlobleActivity error:"
                        + e.getMessage());

            }
        }
        return mAttachContext.get();
    }

    /**
     * 获取默认输入法
     */
    public String getInputMethodName() {
        String ime = "";
        try {
            Activity topActOrNull = getCurrentActivity();
            if (topActOrNull == null) {
                return ime;
            }
            ime = Settings.Secure.getString(
                    topActOrNull.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(ime)) {
                // DEFAULT_INPUT_METHOD holds a component name such as
                // "com.example.ime/.ImeService"; the part before the slash is the package,
                // "com.example.ime".
                ime = ime.split("/")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getInputMethodName error" + e.getMessage());
        }
        return ime;
    }

    public int getInputOffset() {
        return mShowInputOffset;
    }

    public boolean hideInput() {
        LogUtils.i(TAG, "键盘 收起开始============>");
        boolean isHide = false;
        try {
            // Making the remembered field unfocusable drops its focus before the keyboard is
            // hidden.
            if (null != etShowKeyboard) {
                LogUtils.i(TAG, "hideInput:et setFocusAbility false");
                etShowKeyboard.setFocusable(false);
                etShowKeyboard.setFocusableInTouchMode(false);
            }

            Activity topActOrNull = getCurrentActivity();
            if (topActOrNull == null) {
                LogUtils.e(TAG, "弹出收起报错:get top act null");
                return false;
            }
            InputMethodManager imm = (InputMethodManager) topActOrNull.getSystemService(Context.INPUT_METHOD_SERVICE);
            // peekDecorView returns null when the window has no decor yet, and then nothing is
            // hidden and false is returned.
            View view = topActOrNull.getWindow().peekDecorView();
            if (view != null && null != imm) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                isHide = true;
                mIsShwoInput = false;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "弹出收起报错:" + e.getMessage());
        }
        return isHide;
    }

    /**
     * 距上次调用不足MIN_CALL_INTERVAL毫秒时返回true
     */
    public boolean isFastCall() {
        long now = System.currentTimeMillis();
        // Every call updates lastCallTime, so each check compares against the previous call, fast
        // or not. Example: calls at 1000, 1300 and 2000 ms give true at 1300 (300 < 500) and false
        // at 2000 (700).
        boolean flag = (now - lastCallTime) < MIN_CALL_INTERVAL;
        lastCallTime = now;
        return flag;
    }

    /**
     * 判断键盘是否弹出
     */
    public boolean isShowInput() {
        LogUtils.i(TAG, "键盘弹出状态:" + mIsShwoInput);
        return mIsShwoInput;
    }

    /**
     * 设置Context;
     */
    public void setAttachContext(Activity actContext) {
        if (actContext == null) {
            return;
        }
        mAttachContext = new WeakReference<Activity>(actContext);
    }

    /**
     * 设置键盘偏移量（间距）
     */
    public void setInputOffset(int offset) {
        mShowInputOffset = offset;
    }

    /**
     * 设置键盘监听
     */
    public void setKeyBoardListener(final HmKeyBoardListener listener) {
        try {
            Activity topActOrNull = getCurrentActivity();
            if (topActOrNull == null) {
                LogUtils.e(TAG, "get top act null");
                return;
            }
            if (listener == null) {
                // A null listener is passed straight to SoftKeyBoardListener for the current
                // activity.
                SoftKeyBoardListener.setListener(topActOrNull, null);
                return;
            }
            SoftKeyBoardListener
                    .setListener(topActOrNull,
                            new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                                @Override
                                public void keyBoardFlowMode() {
                                    if (null != listener) {
                                        listener.onKeyBoardFlowMode();
                                    }
                                }

                                @Override
                                public void keyBoardHide() {
                                    // The hide callback clears the shown flag before the listener
                                    // runs.
                                    mIsShwoInput = false;
                                    if (null != listener) {
                                        listener.onKeyBoardHide();
                                    }
                                }

                                @Override
                                public void keyBoardShowHeight(
                                        int keyBoardShowHeight) {
                                    if (null != listener) {
                                        // The listener's return value decides whether the keyboard
                                        // counts as shown.
                                        mIsShwoInput = listener
                                                .onKeyBoardShowHeight(keyBoardShowHeight);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    /**
     * 弹出键盘
     */
    public boolean showInput(EditText et) {
        LogUtils.i(TAG, "键盘 弹出开始============>");
        try {
            Activity topActOrNull = getCurrentActivity();
            if (topActOrNull == null) {
                LogUtils.e(TAG, "get top activity null");
                return false;
            }
            // 键盘
            InputMethodManager imm = (InputMethodManager) topActOrNull.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (et != null) {
                // Remembered so that hideInput can clear its focusability later.
                etShowKeyboard = et;
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                if (null != imm) {
                    imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
                    final EditText editText = et;
                    View rootView = topActOrNull.getWindow().getDecorView();
                    // 500 ms later the decor view is laid out again and the field requests focus
                    // again; true is returned at once, without waiting for this.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (rootView != null) {
                                rootView.requestLayout();
                                editText.requestFocus();
                            }
                        }
                    }, 500);
                    return true;
                } else {
                    return false;
                }

            } else {
                // With no EditText, the decor view itself is made focusable and becomes the
                // keyboard's target view.
                View rootView = topActOrNull.getWindow().getDecorView();
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
                // 弹出最上层的viewGroup
                if (null != imm) {
                    imm.showSoftInput(rootView, InputMethodManager.SHOW_FORCED);
                    return true;
                } else {
                    LogUtils.e(TAG, "弹出键盘失败：InputMethodManager=null");
                    return false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "弹出键盘报错:" + e.getMessage());
        }
        return false;
    }

    /**
     * 键盘显示（不获取焦点）
     */
    public boolean showInputNoFocus() {
        // Hides first so the toggle starts from a hidden keyboard; unlike showInput, this focuses
        // no view and does not set the shown flag.
        hideInput();
        return toggleInput();

    }

    /**
     * 解析Json数据为获取本地键盘列表对象
     */
    public IMEListMessage toIMEListBean(JSONObject json) {
        if (json == null) {
            return null;
        }

        IMEListMessage mBean = new IMEListMessage();
        // The null fallback leaves missing keys null rather than empty strings.
        mBean.type = json.optString("type", null);
        mBean.event = json.optString("event", null);
        mBean.payload = json.optString("payload", null);
        mBean.code = json.optString("code", null);
        mBean.message = json.optString("message", null);
        return mBean;
    }

    /**
     * 解析Json数据为切换本地键盘对象
     */
    public IMESwitchMessage toIMESwitchBean(JSONObject json) {
        if (json == null) {
            return null;
        }

        IMESwitchMessage mBean = new IMESwitchMessage();
        mBean.type = json.optString("type", null);
        mBean.setEvent(json.optString("event", null));
        mBean.setCode(json.optString("code", null));
        mBean.setMessage(json.optString("message", null));
        return mBean;
    }

    /**
     * 键盘状态切换
     */
    public boolean toggleInput() {
        try {
            Activity topActOrNull = getCurrentActivity();
            if (topActOrNull == null) {
                LogUtils.e(TAG, "键盘状态出错:getTopAct null");
                return false;
            }
            // 键盘
            InputMethodManager imm = (InputMethodManager) topActOrNull.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                // Toggling flips the current keyboard state, so it can hide as well as show; the
                // shown flag is not updated here.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "键盘状态出错:" + e.getMessage());
            return false;
        }
    }

    /**
     * Implemented by callers of setKeyBoardListener. The return value of onKeyBoardShowHeight
     * becomes the shown flag, the return value of onKeyBoardHide is ignored, and onError is called
     * when installing the listener throws.
     */
    public interface HmKeyBoardListener {
        /**
         * 键盘高度
         */
        boolean onKeyBoardShowHeight(int keyBoardShowHeight);

        /**
         * 键盘回收监听
         */
        boolean onKeyBoardHide();

        /**
         * 键盘主动变动
         */
        void onKeyBoardFlowMode();

        void onError();
    }
}
