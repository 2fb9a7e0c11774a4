/*
 * Bridges a hidden, transparent EditText to a remote session by turning its text edits, editor
 * actions and a whitelist of hardware key events into key and text messages for a
 * LocalKeyboardModelListener. Control starts in handleImeOrder: an "IME:StartIM" command runs
 * startKeyboard, which reads input type, orientation and IME action from colon-separated fields. A
 * bare "startIM" replays the last start command after a short delay, and only once the listener
 * reports a suitable IME type; "stopIM" hides the input. init must run first, because it creates
 * mHideView and most methods use that view without a null check. Shared state ties the paths
 * together: lastPayload, the pending ReactiveKeyboardRunnable, isDelListen (which silences
 * backspace forwarding during clears and hardware delete presses) and imeActionListener (re-armed
 * by each start command).
 */
package com.privilin.hmcp.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;

import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.listeners.LocalKeyboardModelListener;
import com.privilin.hmcp.utils.AppInfoHelper;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.InputMethodHelper;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.HmcpHideEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalKeyboardModel {
    private static final String TAG = LocalKeyboardModel.class.getSimpleName();

    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Direction strings paired with numeric remote key codes in sendKeyboardEvent(String, int).
     */
    private final String KEYBOARD_DOWN = "keyDown";
    private final String KEYBOARD_UP = "keyUp";

    /**
     * Direction flags paired with Android key names from KeyEvent.keyCodeToString, used when
     * KeyMapUtil has no mapping (returns 0) and for joystick key-ups.
     */
    private final String KEYBOARD_DOWN_FLAG = "1";
    private final String KEYBOARD_UP_FLAG = "0";

    /**
     * Delay before the posted reactivation runnable asks the listener for the IME type.
     */
    private final static int REACTIVE_KEYBOARD_DELAY_TIME_MS = 20;

    /**
     * Compared with the current input method's package in isGoogleInputMethod; on a match, digit
     * keys are forwarded as well as delete and enter.
     */
    private static final String GOOGLE_INPUT_METHOD_PACKAGE = "com.google.android.inputmethod.latin";

    /**
     * 键盘状态-显示
     */
    public static final int STATE_SHOW = 1;

    /**
     * 键盘状态-隐藏
     */
    public static final int STATE_HIDE = 0;

    /**
     * Character set installed through DigitsKeyListener when a start command's input type has the
     * number or phone class bits; setDigits replaces it but ignores empty strings.
     */
    private String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final HmIMEManager mHmIMEManager = HmIMEManager.getInstance();
    private HmcpHideEditText mHideView;
    private LocalKeyboardModelListener listener;
    private ReactiveKeyboardRunnable reactiveKeyboardRunnable;
    /**
     * Main-looper handler, so the delayed reactivation and the delayed resend of replaced text
     * both run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last full "IME:StartIM" command, replayed when a bare "startIM" arrives.
     */
    private String lastPayload;
    /**
     * When false, text shrinking in the watcher sends no backspace; clearText and a hardware DEL
     * press turn it off so one deletion is not forwarded twice.
     */
    private boolean isDelListen = true;
    /**
     * Snapshot taken in beforeTextChanged and compared in onTextChanged to drop callbacks where
     * the content did not really change.
     */
    private String textBeforeChange = "";
    /**
     * Set only when a start command carries an IME action field, and reset on every start command
     * that has an input type; receives "IME:<ACTION>" strings from onEditorAction.
     */
    private ImeActionListener imeActionListener;


    /**
     * 软键盘文本监听器
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            textBeforeChange = s.toString();
            LogUtils.e(TAG, "键盘 EditText监听 beforeTextChanged:" + s + "; start:" + start + "; count:" + count + "; after:" + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.e(TAG, "键盘 EditText监听 onTextChanged:" + s + "; start:" + start + "; before:" + before + "; count:" + count);
            if (textBeforeChange.equals(s.toString())) {
                LogUtils.e(TAG, "输入法特殊行为，内容无变化，过滤行为避免误判");
                return;
            }
            // Net change in length; for example, typing "a" at the end of "hi" gives start=2,
            // before=0, count=1, so forSize=1.
            int forSize = count - before;

            try {
                if (forSize > 0) { // forSize > 0，新增文字

                    // With the example above this is subSequence(2, 3) = "a", which is sent as
                    // "textIM:a".
                    CharSequence subSequence = s.subSequence(start + before, start + count); // 新增部分

                    LogUtils.i(TAG, "键盘 新增文字：" + subSequence);
                    // A lone newline goes out as an Enter key press and release, so the remote
                    // side sees a key rather than a text newline.
                    if (TextUtils.equals(subSequence, "\n")) { // 新增回车
                        LogUtils.i(TAG, "键盘 新增回车");
                        sendKeyboardEvent(KEYBOARD_DOWN, 13); // 回车键
                        sendKeyboardEvent(KEYBOARD_UP, 13);
                        return;
                    }
                    sendTextContent("textIM:" + subSequence);
                }
                // Only one backspace pair is sent however many characters vanished, e.g. before=3,
                // count=0 still yields one pair, and only while the IME manager reports the input
                // as shown.
                if (forSize < 0) { //forSize < 0, 文字减少
                    if (isDelListen && mHmIMEManager.isShowInput()) { //软键盘监听文字减少，发送删除键
                        LogUtils.i(TAG, "键盘监听文字减少，发送删除键");
                        sendKeyboardEvent(KEYBOARD_DOWN, 8); // 删除键
                        sendKeyboardEvent(KEYBOARD_UP, 8);
                    }
                }
                if (forSize == 0) {
                    // 内容长度不变但有变化：按被替换长度发送删除键，再延时补发替换后的文字
                    if (count > 0) {
                        for (int i = 0; i < before; i++) {
                            sendKeyboardEvent(KEYBOARD_DOWN, 8);
                            sendKeyboardEvent(KEYBOARD_UP, 8);
                        }
                        // The lambda captures sadd, so the text is taken now, not when the
                        // delayed post runs.
                        String sadd = s.subSequence(start, start + count).toString();
                        LogUtils.e(TAG, "键盘 EditText监听 ; sadd:" + sadd);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendTextContent("textIM:" + sadd);
                            }
                        },50);
                    }

                }
            } catch (Exception e) {
                // Index errors from subSequence land here; the change is logged and nothing more
                // is sent for it.
                LogUtils.e(TAG, "键盘文本监听错误 数组可能越界");
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Returns the current IME's label, or "" when the context is null or no current IME is found;
     * the two helpers below use the same fallbacks.
     */
    private String getInputMethodName(Context context) {
        if (context == null) {
            return "";
        }
        InputMethodInfo currentInputMethodInfo = InputMethodHelper.getCurrentInputMethodInfo(context);
        return currentInputMethodInfo == null ? "" : currentInputMethodInfo.loadLabel(context.getPackageManager()).toString();
    }

    private String getInputMethodPackageName(Context context) {
        if (context == null) {
            return "";
        }
        InputMethodInfo currentInputMethodInfo = InputMethodHelper.getCurrentInputMethodInfo(context);
        return currentInputMethodInfo == null ? "" : currentInputMethodInfo.getPackageName();
    }

    private String getInputMethodVersion(Context context) {
        if (context == null) {
            return "";
        }
        InputMethodInfo currentInputMethodInfo = InputMethodHelper.getCurrentInputMethodInfo(context);
        if (currentInputMethodInfo == null) {
            return "";
        }
        // The version is looked up by the IME package through mHideView's context, so this needs
        // init to have run.
        PackageInfo appPackageInfo = AppInfoHelper.getAppPackageInfo(mHideView.getContext(), currentInputMethodInfo.getPackageName());
        return appPackageInfo == null ? "" : appPackageInfo.versionName;
    }

    /**
     * Back, Home and Menu return true here; both key handlers then return false at once, so these
     * keys are neither forwarded nor consumed.
     */
    private boolean interceptKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whitelist used only for the IME named by GOOGLE_INPUT_METHOD_PACKAGE: DEL, ENTER and digits
     * 0 to 9. For other IMEs, the handlers allow only DEL and ENTER.
     */
    private boolean isGoogleSpecialKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                return true;
            default:
                return false;
        }
    }

    /**
     * Tells the listener that a GetCloudIMECallback has finished; getCloudImeResult calls it for
     * every result code.
     */
    private void checkImeTypeFinished(GetCloudIMECallback callback) {
        if (listener != null) {
            listener.onCheckImeTypeFinished(callback);
        }
    }

    /**
     * Re-arms a single reusable runnable with the given payload. After 20 ms it asks the listener
     * for the IME type, and only a result of resultCode 1 with imeType 1 restarts the keyboard
     * with that payload. An empty payload, such as when no start command has been seen yet, stops
     * here.
     */
    private void reactiveKeyboard(final String payload) {
        if (TextUtils.isEmpty(payload)) {
            LogUtils.e(TAG, "键盘: payload is null, stop reactive");
            return;
        }
        LogUtils.e(TAG, "键盘: try to reactive keyboard");
        if (reactiveKeyboardRunnable == null) {
            reactiveKeyboardRunnable = new ReactiveKeyboardRunnable();
        } else {
            // Cancels a pending post and clears its fields before re-arming, so at most one
            // reactivation is queued.
            removeReactiveRunnable(reactiveKeyboardRunnable);
        }
        reactiveKeyboardRunnable.setPayload(payload);
        reactiveKeyboardRunnable.setListener(reactivePayload -> {
            if (listener != null) {
                listener.onCheckImeType(new GetCloudIMECallback() {
                    @Override
                    public void getCloudImeResult(int resultCode, int imeType) {
                        LogUtils.e(TAG, "键盘: get ime type: result = " + resultCode + ", imeType = " + imeType);
                        if (resultCode == 1) {
                            if (imeType == 1) {
                                if (TextUtils.isEmpty(reactivePayload)) {
                                    LogUtils.e(TAG, "键盘: reactive fail, payload is null");
                                    return;
                                }
                                if (listener != null) {
                                    listener.onRegisterKeyboardListener();
                                }
                                startKeyboard(reactivePayload);
                                // Dropping the runnable after a successful restart makes the next
                                // "startIM" create a fresh one.
                                reactiveKeyboardRunnable.setPayload(null);
                                reactiveKeyboardRunnable.setListener(null);
                                reactiveKeyboardRunnable = null;
                            }
                        }
                        // Reached for failures and other IME types too, so the listener is always
                        // told the check ended.
                        checkImeTypeFinished(this);
                    }
                });
            }
        });
        mHandler.postDelayed(reactiveKeyboardRunnable, REACTIVE_KEYBOARD_DELAY_TIME_MS);
    }

    /**
     * Clears the fields before removing the post; a null runnable is ignored.
     */
    private void removeReactiveRunnable(ReactiveKeyboardRunnable runnable) {
        if (runnable == null) {
            return;
        }
        runnable.setPayload(null);
        runnable.setListener(null);
        mHandler.removeCallbacks(runnable);
        LogUtils.i(TAG, "remove reactive keyboard runnable");
    }

    /**
     * Records name, package and version as a JSON string event; a JSONException skips the event
     * but the log line is still written.
     */
    private void reportInputMethodInfo(Context context) {
        if (context == null) {
            LogUtils.i(TAG, "report input method info fail, context is null");
            return;
        }
        String name = getInputMethodName(context);
        String packageName = getInputMethodPackageName(context);
        String version = getInputMethodVersion(context);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("package", packageName);
            jsonObject.put("version", version);
            CountlyUtil.recordEvent("12708", jsonObject.toString());
        } catch (JSONException ignore) {
        }

        LogUtils.i(TAG, "input method: name: " + name +
                ", package: " + packageName +
                ", version: " + version);
    }

    /**
     * 发送键盘事件
     *
     * @param isDown  是按下还是抬起，keyDown/keyUp
     * @param keyCode 键值
     */
    private void sendKeyboardEvent(String isDown, int keyCode) {
        if (listener != null) {
            listener.onKeyboardEvent(isDown, keyCode);
        }
    }

    /**
     * 发送键盘事件：发送Android原生键枚举
     *
     * @param isDown  是按下还是抬起：1、Down 0、Up
     * @param keyCode 键枚举值
     */
    private void sendKeyboardEvent(String isDown, String keyCode) {
        if (listener != null) {
            listener.onKeyboardEvent(isDown, keyCode);
        }
    }

    /**
     * 发送键盘的文本数据
     *
     * @param content
     */
    private void sendTextContent(String content) {
        if (listener != null) {
            listener.onSendText(content);
        }
    }

    /**
     * Installs an HmKeyListener that reports inputType but handles no keys, replacing any
     * DigitsKeyListener left by an earlier start command.
     */
    private void setDefaultDigits(int inputType) {
        mHideView.setKeyListener(new HmKeyListener(inputType));
    }

    /**
     * 设置 是否可输入
     *
     * @param canInput
     */
    private void setFocus(boolean canInput) {
        LogUtils.e(TAG, "setFocus " + canInput);
        if (mHideView != null) {
            mHideView.setFocusable(canInput);
            mHideView.setFocusableInTouchMode(canInput);
        }
    }

    private void setImeOptions(int imeOptions) {
        if (mHideView != null) {
            mHideView.setImeOptions(imeOptions);
        }
    }

    /**
     * 设置 输入类型
     *
     * @param type
     */
    private void setInputType(int type) {
        if (mHideView != null) {
            mHideView.setInputType(type);
        }
    }

    /**
     * 设置 允许输入的字符
     *
     * @param digits 允许输入的字符集合
     */
    private void setInternalDigits(String digits) {
        // Empty input keeps whatever key listener is already installed.
        if (TextUtils.isEmpty(digits)) return;
        mHideView.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    /**
     * 开启键盘
     *
     * @param command
     */
    private void startKeyboard(String command) {
        changeState(STATE_SHOW);
        // The watcher is detached while the text is reset; otherwise clearing old text would
        // register as shrinkage and send a backspace.
        mHideView.removeTextChangedListener(textWatcher);
        mHideView.setText("");
        mHideView.addTextChangedListener(textWatcher);
        reportInputMethodInfo(mHideView.getContext());
        try {
            String[] split = command.split(":");
            int inputTypeServer = InputType.TYPE_CLASS_TEXT;
            //设置横竖屏键盘
            if (split.length > 4) {

                String inputType = split[3];

                String windowType = split[4];

                if (!TextUtils.isEmpty(windowType)) {
                    if (TextUtils.equals(windowType, "0")) {
                        if (listener != null) {
                            listener.onScreenOrientationForKeyboard(ScreenOrientation.LANDSCAPE);
                        }
                    } else if (TextUtils.equals(windowType, "3")) {
                        if (listener != null) {
                            listener.onScreenOrientationForKeyboard(ScreenOrientation.PORTRAIT);
                        }
                    }
                }
                if (!TextUtils.isEmpty(inputType)) {
                    LogUtils.i(TAG, "原 键盘类型:" + inputType);
                    LogUtils.i(TAG, "键盘方向:" + windowType);
                    // A non-numeric field throws here and is caught at the end; the view has
                    // already been made visible, but showInput and the show callback are skipped.
                    inputTypeServer = Integer.parseInt(inputType);

                    // 去掉安全键盘
                    if ((inputTypeServer & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                        inputTypeServer = inputTypeServer ^ InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    } else if ((inputTypeServer & InputType.TYPE_NUMBER_VARIATION_PASSWORD) == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                        inputTypeServer = inputTypeServer ^ InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                    } else if ((inputTypeServer & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        inputTypeServer = inputTypeServer ^ InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    } else if ((inputTypeServer & InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                        inputTypeServer = inputTypeServer ^ InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                    }
                    // A type reduced to zero, e.g. a bare 0x80, falls back to TYPE_CLASS_TEXT.
                    if (inputTypeServer == 0x00) {
                        inputTypeServer = 0x01;
                    }
                    LogUtils.i(TAG, "去掉安全密码键盘后 键盘类型:" + inputTypeServer);

                    CountlyUtil.recordEvent("12701", "input type: " + inputTypeServer);

                    // Cleared each time, so a command without an action field does not forward
                    // actions armed by an earlier command.
                    imeActionListener = null;
                    //根据指令中的IME ACTION字段设置输入法选项，回车时将对应action发送给云端
                    if (split.length > 5 && !TextUtils.isEmpty(split[5])) {
                        try {
                            // The action is combined with IME_FLAG_NO_EXTRACT_UI, keeping the flag
                            // that init sets; a non-numeric field leaves the listener null.
                            int imeAction = Integer.parseInt(split[5]) | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
                            setImeOptions(imeAction);

                            imeActionListener = actionId -> sendTextContent(actionId);
                        } catch (NumberFormatException e) {
                            LogUtils.e(TAG, "set ime options error");
                        }
                    }


                    setInputType(inputTypeServer);

                    boolean hasNumberFlag = false;
                    boolean hasPhoneFlag = false;
                    // These are mask tests, which also cover the equality checks; phone class 3
                    // contains number bit 2, so a phone type sets both flags. For example, 0x12
                    // sets only hasNumberFlag and 0x01 sets neither.
                    if ((inputTypeServer == InputType.TYPE_CLASS_PHONE || (inputTypeServer & InputType.TYPE_CLASS_PHONE) == InputType.TYPE_CLASS_PHONE)) {
                        hasPhoneFlag = true;
                    }
                    if ((inputTypeServer == InputType.TYPE_CLASS_NUMBER || (inputTypeServer & InputType.TYPE_CLASS_NUMBER) == InputType.TYPE_CLASS_NUMBER)) {
                        hasNumberFlag = true;
                    }
                    if (!hasPhoneFlag && !hasNumberFlag) {
                        setDefaultDigits(inputTypeServer);
                    } else {
                        LogUtils.i(TAG, "键盘 设置digits = " + digits + ", hasNumberFlag = " + hasNumberFlag + ", hasPhoneFlag = " + hasPhoneFlag);
                        setInternalDigits(digits);
                    }
                } else {
                    setDefaultDigits(inputTypeServer);
                }
            } else {
                setDefaultDigits(inputTypeServer);
                LogUtils.e(TAG, "键盘指令错误 StartIM command Error");
            }
            // Checked before showInput runs, so it detects a keyboard that is already open from an
            // earlier start.
            if (isShowInput()) { //键盘已展开，说明是第二次拉起键盘，需要重新发送键盘分辨率
                if (listener != null) {
                    listener.onSendKeyboardHeightPercent();
                }
            }
            showInput();
            if (listener != null) {
                listener.onCallbackLocalKeyboardShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "开启键盘命令异常:" + command);
        }
    }

    /**
     * Adds the hidden view to the given parent and always returns true; init must have created the
     * view.
     */
    public boolean bind(ViewGroup relativeLayout) {
        relativeLayout.addView(mHideView);
        return true;
    }


    /**
     * 切换软键盘状态
     */
    public void changeState(@IntRange(from = STATE_HIDE, to = STATE_SHOW) int state) {
        mHideView.setVisibility(state == STATE_SHOW ? View.VISIBLE : View.GONE);
    }

    /**
     * setText runs the watcher at once, so the flag is off only for this clear and no backspace
     * reaches the remote side.
     */
    public void clearText() {
        isDelListen = false;
        if (mHideView != null) {
            mHideView.setText("");
        }
        isDelListen = true;
    }

    /**
     * 处理键盘控制指令
     *
     * @param payload 控制指令
     * @return 如果是关于键盘的指令 返回值是true 反之是false
     */
    public boolean handleImeOrder(String payload) {
        LogUtils.i(TAG, "键盘指令:" + payload);
        if (payload.startsWith("IME:StartIM")) {
            // A pending reactivation is cancelled so it cannot restart the keyboard with an older
            // command after this one.
            removeReactiveRunnable(reactiveKeyboardRunnable);
            lastPayload = payload;
            startKeyboard(payload);
            return true;
        } else if (payload.startsWith("startIM")) {
            // Returns true even when there is nothing to replay and reactiveKeyboard returns
            // early.
            reactiveKeyboard(lastPayload);
            return true;
        } else if (payload.startsWith("stopIM")) {
            // The IME is hidden only when the hidden view has focus, but onInputHide is called in
            // every stopIM case.
            if (mHideView != null && mHideView.isFocused()) {
                mHmIMEManager.hideInput();
                mHideView.setVisibility(View.INVISIBLE);
            } else {
                if (mHideView != null) {
                    LogUtils.e(HmIMEManager.TAG, "focused:" + mHideView.isFocused());
                }
            }
            if (listener != null) {
                listener.onInputHide();
            }
            return true;
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        // INVISIBLE keeps the view in layout, unlike changeState(STATE_HIDE).
        if (mHmIMEManager != null) mHmIMEManager.hideInput();
        if (mHideView != null) {
            mHideView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates the hidden view, placed off-screen at x=-300 with 200x100 params and transparent
     * text and background, and not focusable until requestFocus. The listener is stored before any
     * callback can fire.
     */
    public void init(Context attachContext, LocalKeyboardModelListener localKeyboardModelListener) {
        LogUtils.i(TAG, "init");
        listener = localKeyboardModelListener;

        mHideView = new HmcpHideEditText(attachContext);
        mHideView.setTextColor(Color.TRANSPARENT);
        mHideView.setBackgroundColor(Color.TRANSPARENT);
        mHideView.setX(-300);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 100);

        mHideView.setLayoutParams(layoutParams);

        setFocus(false);
        mHideView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        //硬键盘
        mHideView.setOnHmKeyListener(new HmcpHideEditText.OnHmKeyListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                //仅拦截返回、Home与菜单键
                if (interceptKey(keyCode)) {
                    return false;
                }
                // Keys outside the whitelist for the current IME are not forwarded, and returning
                // false leaves them unconsumed.
                boolean isGoogleInputMethod = isGoogleInputMethod(mHideView.getContext());
                if (isGoogleInputMethod) {
                    if (!isGoogleSpecialKeyCode(keyCode)) {
                        LogUtils.i(TAG, "onKeyDown: " + KeyEvent.keyCodeToString(keyCode)
                                + "(" + keyCode + ") not support send");
                        return false;
                    }
                } else if (keyCode != KeyEvent.KEYCODE_DEL && keyCode != KeyEvent.KEYCODE_ENTER) {
                    LogUtils.i(TAG, "onKeyDown: " + KeyEvent.keyCodeToString(keyCode)
                            + "(" + keyCode + ") not support send");
                    return false;
                }
                // The delete key is forwarded below, so text shrinkage from the same press must
                // not send a second backspace; onKeyUp turns the flag back on.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    isDelListen = false;
                }
                // Enter is sent as code 13 directly; its release goes out from onKeyUp.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendKeyboardEvent(KEYBOARD_DOWN, 13);
                    return false;
                }
                // A result of 0 means no mapping, and the key is sent instead by its Android name,
                // such as "KEYCODE_DEL", with flag "1".
                int keyCodeCloud = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
                if (keyCodeCloud != 0) {
                    sendKeyboardEvent(KEYBOARD_DOWN, keyCodeCloud);
                } else {
                    sendKeyboardEvent(KEYBOARD_DOWN_FLAG, KeyEvent.keyCodeToString(event.getKeyCode()));
                }

                //返回false，不拦截按键，保留键盘本身的功能
                return false;
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                //仅拦截返回、Home与菜单键
                if (interceptKey(keyCode)) {
                    return false;
                }
                //游戏手柄按键松开
                if (HmInputDeviceManager.isJoyStick(event)) {
                    sendKeyboardEvent(KEYBOARD_UP_FLAG, KeyEvent.keyCodeToString(event.getKeyCode()));
                }

                boolean isGoogleInputMethod = isGoogleInputMethod(mHideView.getContext());
                if (isGoogleInputMethod) {
                    if (!isGoogleSpecialKeyCode(keyCode)) {
                        LogUtils.i(TAG, "onKeyUp: " + KeyEvent.keyCodeToString(keyCode)
                                + "(" + keyCode + ") not support send");
                        return false;
                    }
                } else if (keyCode != KeyEvent.KEYCODE_DEL && keyCode != KeyEvent.KEYCODE_ENTER) {
                    LogUtils.i(TAG, "onKeyUp: " + KeyEvent.keyCodeToString(keyCode)
                            + "(" + keyCode + ") not support send");
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    isDelListen = true;
                }

                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendKeyboardEvent(KEYBOARD_UP, 13);
                } else {
                    int androidKeyCode2PASSKey = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
                    if (androidKeyCode2PASSKey != 0) {
                        sendKeyboardEvent(KEYBOARD_UP, androidKeyCode2PASSKey);
                    } else {
                        sendKeyboardEvent(KEYBOARD_UP_FLAG, KeyEvent.keyCodeToString(event.getKeyCode()));
                    }
                }
                return false;
            }

        });

        // Attached once here; startKeyboard detaches and re-attaches it around each reset.
        mHideView.addTextChangedListener(textWatcher);

        // Maps editor action ids to names, forwards them when a start command armed
        // imeActionListener, and turns unmapped IME-side actions into an Enter press.
        mHideView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.e(TAG, "键盘" + "onKey onEditorAction:actionId:" + actionId + ", KeyEvent = " + event);
                String action = "";
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        action = "IME_ACTION_SEND";
                        break;
                    case EditorInfo.IME_ACTION_GO:
                        action = "IME_ACTION_GO";
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        action = "IME_ACTION_SEARCH";
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                        action = "IME_ACTION_DONE";
                        break;
                    case EditorInfo.IME_ACTION_NEXT:
                        action = "IME_ACTION_NEXT";
                        break;
                    case EditorInfo.IME_ACTION_PREVIOUS:
                        action = "IME_ACTION_PREVIOUS";
                        break;
                    case EditorInfo.IME_ACTION_NONE:
                        action = "IME_ACTION_NONE";
                        break;
                }

                // Ids outside the switch, such as IME_ACTION_UNSPECIFIED, leave this null.
                String imeActionId = null;
                if (!TextUtils.isEmpty(action)) {
                    imeActionId = "IME:" + action;
                }
                if (imeActionListener != null && !TextUtils.isEmpty(imeActionId)) {
                    LogUtils.i(TAG, "send action id order: " + imeActionId);
                    imeActionListener.onImeAction(imeActionId);
                }

                // A null event means the action came from the IME rather than a key event. An
                // unmapped id then becomes an Enter press and release, and true consumes the
                // action. With a key event, false lets default handling go on.
                if (event == null) {
                    if (TextUtils.isEmpty(imeActionId)) {
                        sendKeyboardEvent(KEYBOARD_DOWN, 13);
                        sendKeyboardEvent(KEYBOARD_UP, 13);
                    }
                    return true;
                } else {
                    LogUtils.e(TAG, "键盘" + "onKey onEditorAction:" + event.getKeyCode());
                    return false;
                }
            }
        });
    }

    /**
     * A null context or no current IME gives "", which never matches.
     */
    public boolean isGoogleInputMethod(Context context) {
        return GOOGLE_INPUT_METHOD_PACKAGE.equals(getInputMethodPackageName(context));
    }

    public boolean isShowInput() {
        return mHmIMEManager.isShowInput();
    }

    public void release() {
        mHideView.release();
    }

    /**
     * The view is made focusable first because init turned focus off; without that, the focus
     * request would not take.
     */
    public void requestFocus() {
        setFocus(true);
        mHideView.requestFocus();
    }

    /**
     * Null is ignored, so an earlier context stays in the manager.
     */
    public void setAttachContext(Activity attachContext) {

        if (attachContext == null) return;
        mHmIMEManager.setAttachContext(attachContext);
    }

    /**
     * 设置键盘支持的数字
     *
     * @param digits 数字列表
     */
    public void setDigits(String digits) {
        if (TextUtils.isEmpty(digits)) return;
        this.digits = digits;
    }

    /**
     * 设置软键盘的监听器
     *
     * @param listener HmKeyBoardListener
     */
    public void setHmKeyBoardListener(GamePlatformType platformType, HmIMEManager.HmKeyBoardListener listener) {
        mHmIMEManager.setKeyBoardListener(listener);
        if (platformType != GamePlatformType.X86) {
            mHideView.setKeyBoardListener(listener);
        }
    }

    /**
     * 显示软键盘
     */
    public void showInput() {
        mHmIMEManager.showInput(mHideView);
    }

    public IMEListMessage toIMEListBean(JSONObject data) {
        return mHmIMEManager.toIMEListBean(data);
    }

    public IMESwitchMessage toIMESwitchBean(JSONObject data) {
        return mHmIMEManager.toIMESwitchBean(data);
    }

    /**
     * Receives "IME:<ACTION>" strings built in onEditorAction.
     */
    public interface ImeActionListener {
        void onImeAction(String actionId);
    }

    public interface ReactiveKeyboardRunnableListener {
        void onReactive(String payload);
    }

    /**
     * Supplies only the input type; every key callback returns false, so it handles no keys
     * itself.
     */
    public static class HmKeyListener implements KeyListener {

        private final int inputType;

        public HmKeyListener(int inputType) {
            this.inputType = inputType;
        }

        @Override
        public int getInputType() {
            return inputType;
        }

        @Override
        public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public boolean onKeyOther(View view, Editable text, KeyEvent event) {
            return false;
        }

        @Override
        public void clearMetaKeyState(View view, Editable content, int states) {

        }
    }

    /**
     * When run, passes its current payload to its listener; after both are cleared it does
     * nothing.
     */
    public static class ReactiveKeyboardRunnable implements Runnable {
        private String payload;
        private ReactiveKeyboardRunnableListener listener;

        @Override
        public void run() {
            LogUtils.i(TAG, "reactive keyboard is running...");
            if (listener != null) {
                listener.onReactive(payload);
            }
        }

        public void setListener(ReactiveKeyboardRunnableListener listener) {
            this.listener = listener;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }
    }

}
