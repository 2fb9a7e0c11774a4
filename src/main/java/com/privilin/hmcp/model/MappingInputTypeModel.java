/*
 * Holds the current input type and keyboard mode, and controls changes to the input type through
 * checks that a listener answers. setButtonMappingMode first asks the listener whether setting is
 * allowed at all. For modes 4 to 7 it then requires the matching mapping, or for mode 6 also an
 * active battle, before storing the mode, while other values are stored unchecked. After any
 * successful change it updates mouse visibility and asks the listener to clear key events. With no
 * listener set, every query answers false, so setButtonMappingMode refuses every mode, while
 * setmCurrentInputMode can still change the value directly.
 */
package com.privilin.hmcp.model;

import com.privilin.hmcp.listeners.MappingInputTypeModelListener;
import com.privilin.hmcp.utils.LogUtils;

public class MappingInputTypeModel {

    private static final String TAG = "MappingInputTypeModel";
    /**
     * Only stored and returned here; no logic in this class reads the keyboard mode.
     */
    private int mCurrentKeyboardMode = 0;
    private MappingInputTypeModelListener listener;
    /**
     * Starts at 1 and is changed through setmCurrentInputMode, either directly or after
     * setButtonMappingMode's checks pass.
     */
    private int inputType = 1;

    /**
     * Each private query below follows the same pattern: it forwards to the listener, and a
     * missing listener counts as false after a log line.
     */
    private boolean allowSet() {
        if (listener != null) {
            return listener.isAllowSet();
        } else {
            LogUtils.i(TAG, "allowSet called fail");
        }
        return false;
    }

    public int getmCurrentInputMode() {
        return inputType;
    }

    public int getmCurrentKeyboardMode() {
        return mCurrentKeyboardMode;
    }

    private boolean hasBattleMapping() {
        if (listener != null) {
            return listener.hasBattleMapping();
        } else {
            LogUtils.i(TAG, "hasBattleMapping called fail");
        }
        return false;

    }

    private boolean hasCurrentButtonMapping() {
        if (listener != null) {
            return listener.hasCurrentButtonMapping();
        } else {
            LogUtils.i(TAG, "hasCurrentButtonMapping called fail");
        }
        return false;
    }

    private boolean hasInputOpMapping() {
        if (listener != null) {
            return listener.hasInputOpMapping();
        } else {
            LogUtils.i(TAG, "hasInputOpMapping called fail");
        }
        return false;
    }

    private boolean hasKeyboardMappingEvent() {
        if (listener != null) {
            return listener.hasKeyboardMappingEvent();
        } else {
            LogUtils.i(TAG, "hasKeyboardMappingEvent called fail");
        }
        return false;
    }

    private boolean hasMappingEvent() {
        if (listener != null) {
            return listener.hasMappingEvent();
        } else {
            LogUtils.i(TAG, "hasEventMapping called fail");
        }
        return false;
    }

    private boolean isBattle() {
        if (listener != null) {
            return listener.isBattle();
        } else {
            LogUtils.i(TAG, "isBattle called fail");
        }
        return false;
    }

    private void setMouseShow(boolean show) {
        if (listener != null) {
            listener.showMouse(show);
        } else {
            LogUtils.i(TAG, "setMouseShow called fail");
        }
    }

    /**
     * Returns true only when the mode was stored; on false, inputType, the mouse and pending key
     * events are left as they were. For example, mode 5 with no mapping event returns false and
     * changes nothing.
     */
    public boolean setButtonMappingMode(int gamepadMode) {
        if (!allowSet()) {
            return false;
        }

        LogUtils.d(TAG, "set button mapping mode: " + gamepadMode);

        if (gamepadMode == 4) {
            // fails only when no kind of mapping is available
            boolean shoudReturn = false;
                 // Mode 4 needs just one of the three mapping kinds, so a lone keyboard mapping
                 // event is enough to pass.
                 if (!hasCurrentButtonMapping() && !hasMappingEvent() && !hasKeyboardMappingEvent()) {
                    shoudReturn = true;
                }
                if (shoudReturn) {
                    LogUtils.i(TAG,"setButtonMappingMode: " +
                            gamepadMode +" set fail, no mapping");
                    return false;
                }
            setmCurrentInputMode(gamepadMode);

        } else if (gamepadMode == 5) {
            if (!hasMappingEvent()) {
                LogUtils.i(TAG,"setButtonMappingMode: " +
                        gamepadMode +" set fail, no mapping");
                return false;
            }
            setmCurrentInputMode(gamepadMode);

        } else if (gamepadMode == 6) {
            // dpad battle mode
            if (!hasBattleMapping()) {
                LogUtils.i(TAG, "tv_battle->setButtonMappingMode: " +
                        "GAMEPAD_MODE_DPAD_BATTLE set fail, not battle key mapping");
                return false;
            }
            // Reached only when a battle mapping exists; both conditions must hold, and they are
            // checked in this order.
            if(!isBattle()){
                LogUtils.i(TAG,"tv_battle->setButtonMappingMode: "+
                        "GAMEPAD_MODE_DPAD_BATTLE set fail, not in battle");
                return false;
            }
            setmCurrentInputMode(gamepadMode);

            LogUtils.i(TAG,"tv_battle->setButtonMappingMode: "+
                    "GAMEPAD_MODE_DPAD_BATTLE set success");

        } else if (gamepadMode == 7) {
            // input op mode

            if (!hasInputOpMapping()) {
                LogUtils.i(TAG,
                        "HmInputOp-->setButtonMappingMode:" +
                                " GAMEPAD_MODE_INPUT_OP set fail, not config");
                return false;
            }

            setmCurrentInputMode(gamepadMode);
            LogUtils.i(TAG,
                    "HmInputOp-->setButtonMappingMode: " +
                            "GAMEPAD_MODE_INPUT_OP set success");

        } else {
            // Any other value, including negative or unrecognised ones, is stored with no mapping
            // check.
            setmCurrentInputMode(gamepadMode);

        }

        // mode 2 shows the mouse cursor
        setMouseShow(gamepadMode == 2);

        // Runs after the mouse update and only on the success path, so a refused mode never clears
        // key events.
        clearKeyEvent();
        LogUtils.i("setButtonMappingMode",
                "set button mapping mode: " + gamepadMode + "success");
        return true;

    }

    public void setListener(MappingInputTypeModelListener listener) {
        this.listener = listener;
    }

    /**
     * Skips allowSet and every mapping check, and does not touch the mouse or key events; only
     * setButtonMappingMode adds those steps.
     */
    public void setmCurrentInputMode(int inputType) {
        this.inputType = inputType;

        LogUtils.i(TAG,"tv_battle->inputType = "+ inputType);
    }


    public void setmCurrentKeyboardMode(int mCurrentKeyboardMode) {
        this.mCurrentKeyboardMode = mCurrentKeyboardMode;
    }

    /**
     * With no listener this only logs, and the mode change already made still stands.
     */
    private void clearKeyEvent() {
        if (listener != null) {
            listener.clearKeyEvent();
        } else {
            LogUtils.i(TAG, "clearKeyEvent called fail");
        }
    }
}
