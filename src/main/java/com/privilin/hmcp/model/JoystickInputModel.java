/*
 * Turns gamepad stick, hat and button input into text events and touch events that are sent
 * through a listener, choosing the output by the input type the listener reports. Stick and hat
 * values come either from Android MotionEvents or from sendGamepadKeyEvent. Both paths feed the
 * private processJoystickInput, which sends raw gamepad strings, mouse input, D-pad key events or,
 * in map mode, touch press/move/lift events at positions held by the EventMappingModel. Every
 * output leaves through the JoystickInputModelListener, and calls made while it is null only log.
 * Last axis values, hat state, trackball status and the right-stick move thread persist between
 * calls, so each call depends on the ones before it.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.JoystickInputModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;
import com.privilin.hmcp.utils.TrackBallUtil;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.util.Locale;

/**
 * Needs setListener and, for map mode, setEventMappingModel before input arrives. Without them the
 * getters fall back to defaults such as input type 1, move speed 0.04 and landscape, and the
 * senders only log.
 */
public class JoystickInputModel {
    private static final String TAG = JoystickInputModel.class.getSimpleName();
    /**
     * Keys under which the listener's down-event map holds the last non-zero left and right stick
     * MOVE_EVENT strings; processTrackball removes a key when its stick returns to 0,0.
     */
    public final String GAME_PAD_EVENT_TRACKBALL = "gamePadTrackBallL";
    public final String GAME_PAD_EVENT_TRACKBALR = "gamePadTrackBallR";
    /**
     * Down-event map key that is set while the hat is off center in input types 1 and 6, and
     * removed when both hat axes return to zero.
     */
    public static final String GAME_PAD_EVENT_ABS = "gamePadABS";

    /**
     * Mapped D-pad button whose touch is pressed when no mapping version is set, or null. It is
     * compared by reference against the ButtonMappings fields.
     */
    private PointCoord mHatCoord = null;
    /**
     * Left trackball state in map mode: 0 means no touch, 1 means the stick is held and the touch
     * follows it, and 2 means the stick was released while the touch stays down until
     * TrackBallTask finishes.
     */
    private int mAxisStatus = 0;
    /**
     * Right trackball state in map mode: 0 before the first push, 1 held, 2 released. Unlike the
     * left side, the touch is lifted at once on release.
     */
    private int mAxisStatusR = 0;

    private boolean mMouseMoving;
    private EventMappingModel eventMappingModel;
    private JoystickInputModelListener listener;

    /**trackBall任务*/
    private TrackBallTask mTrackBallTask;
    /**
     * Right-stick move thread while it runs. It is set to null on stop, so the next push starts a
     * new thread.
     */
    private TrackBallRMoveThread moveThread;

    /**
     * 用户判断手柄操作
     */
    private int pointCode = 0;

    /**
     * Last left (X, Y) and right (Z, RZ) stick values seen by processTrackball, used only to
     * detect a change. They start at 0, so a first centered event sends nothing.
     */
    private float mLastX = 0.0f;
    private float mLastY = 0.0f;
    private float mLastZ = 0.0f;
    private float mLastRZ = 0.0f;
    /**
     * Last hat values, shared by the hat handling of input types 1, 5 and 6 and by
     * processNoneCrossKey, so a hat event is sent only when a value differs from the stored one.
     */
    protected float mLastHatX = 0.0f;
    protected float mLastHatY = 0.0f;

    /**
     * Type 5 directions reported as pressed, so that a hat returning to 0 can send ACTION_UP for
     * the code that went down.
     */
    private boolean rightIsDown = false;
    private boolean leftIsDown = false;
    private boolean upIsDown = false;
    private boolean downIsDown = false;

    private void cacheModeMapEvent(int action, float count_x, float count_y, PointCoord pointCoord) {
        if (listener != null) {
            listener.onCacheModeMapEvent(action, count_x, count_y, pointCoord);
        } else {
            LogUtils.i(TAG, "cacheModeMapEvent fail");
        }
    }

    /**
     * Clamps to [-1, 1]; for example 1.7 becomes 1 and -0.3 stays -0.3.
     */
    private float checkRange(float value) {
        LogUtils.d(TAG, "sendGamepadKeyEvent checkRange value:" + value);

        float result = Math.max(-1f, Math.min(1f, value));

        LogUtils.d(TAG, "sendGamepadKeyEvent result value:" + result);

        return result;
    }
    private void gamePadModeDpadEvent(KeyEvent event, int keyCode) {
        if (listener != null) {
            listener.onGamePadModeDpadEvent(event, keyCode);
        } else {
            LogUtils.i(TAG, "mappingProcessKey fail");
        }
    }

    /**
     * Maps an Android action to the touch code used here: 0 (ACTION_DOWN) gives 1, a press, and
     * any other value gives 2, a lift.
     */
    private int getActionType(int action) {
        if (action == 0) {
            return 1;
        }
        return 2;
    }

    private float getCenteredAxis(MotionEvent event, InputDevice device, int axis, final int historyPos) {
        return MotionEventUtil.getCenteredAxis(event, device, axis, historyPos);
    }

    private ButtonMappings getCurrentButtonMappings() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getCurrentButtonMappings fail, eventMappingModel is null");
            return null;
        }
        return eventMappingModel.getCurrentButtonMapping();
    }

    /**
     * With no listener, the raw pad number from GamePadManager is used unchanged in event strings.
     */
    private String getGamePadNumInBattle(String gamepadId) {
        if (listener != null) {
            return listener.onGamePadNumInBattle(gamepadId);
        }
        LogUtils.i(TAG, "getGamePadNumInBattle fail");
        return gamepadId;
    }

    /**
     * The input type decides the whole processing path. Without a listener it falls back to type
     * 1, the raw gamepad string path.
     */
    private int getInputType() {
        if (listener != null) {
            return listener.onInputType();
        }
        LogUtils.i(TAG, "setInputMode fail");
        return 1;
    }

    private String getMappingVersion() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMappingVersion fail, eventMappingModel is null");
            return null;
        }
        return eventMappingModel.getMappingVersion();
    }

    /**
     * Per-step distance for the right-stick move thread; 0.04 without a listener.
     */
    private float getMoveSpeed() {
        if (listener != null) {
            return listener.onMoveSpeed();
        }
        LogUtils.i(TAG, "getMoveSpeed fail");
        return 0.04f;
    }

    private ScreenOrientation getScreenOrientation() {
        if (listener != null) {
            return listener.onScreenOrientation();
        }
        LogUtils.i(TAG, "getScreenOrientation fail");
        return ScreenOrientation.LANDSCAPE;
    }

    private PointCoord getTrackBallL() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getTrackBallL fail, eventMappingModel is null");
            return null;
        }
        return eventMappingModel.getTrackBallL();
    }

    private PointCoord getTrackBallR() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getTrackBallR fail, eventMappingModel is null");
            return null;
        }
        return eventMappingModel.getTrackBallR();
    }

    private boolean getTrackBallRMove() {
        if (listener != null) {
            return listener.onTrackBallRMove();
        }
        LogUtils.i(TAG, "getTrackBallRMove fail");
        return false;
    }

    private PointCoord getTrackBallRZ() {
        if (listener != null) {
            return listener.onTrackBallRZ();
        }
        LogUtils.d(TAG, "getTrackBallRZ fail");
        return null;
    }

    private boolean isInputType(int inputType) {
        return getInputType() == inputType;
    }

    /**
     * A true result stops the move thread's loop and makes it skip its final lift.
     */
    private boolean isMorePointIsRun() {
        if (listener != null) {
            return listener.onMorePointIsRun();
        }
        LogUtils.i(TAG, "isMorePointIsRun fail");
        return false;
    }

    /**
     * Presses a mapped D-pad target and keeps it held across repeated events. An empty mapping
     * version uses touches at the ButtonMappings positions; otherwise D-pad key codes go through
     * processKey2, with pointCode as the held code. Y is checked after X, so a diagonal such as
     * xHat 1, yHat -1 resolves to up, and values within 0.5 of center choose no direction.
     */
    private void mappingProcessDpad(float xHat, float yHat) {
        String mappingVerson = getMappingVersion();
        if (TextUtils.isEmpty(mappingVerson)) {
            PointCoord pointCoord = null;
            ButtonMappings buttonMappings = getCurrentButtonMappings();
            if (buttonMappings == null) {
                LogUtils.d(TAG, "mappingProcessDpad but mCurrentButtonMappings is null");
                return;
            }
            if (xHat > 0.5d) {
                pointCoord = buttonMappings.buttonRight;
            } else if (xHat < -0.5d) {
                pointCoord = buttonMappings.buttonLeft;
            }
            if (yHat > 0.5d) {
                pointCoord = buttonMappings.buttonDown;
            } else if (yHat < -0.5d) {
                pointCoord = buttonMappings.buttonUp;
            }
            // A new direction lifts the previous touch and presses again, while the same
            // direction keeps the touch held. The hat never keeps more than one touch down.
            if (pointCoord != null) {
                if (pointCoord == this.mHatCoord) {
                    return;
                }
                PointCoord pointCoord2 = this.mHatCoord;
                if (pointCoord2 != null) {
                    sendMotionEvent(2, pointCoord2);
                    this.mHatCoord = null;
                }
                sendMotionEvent(1, pointCoord);
                this.mHatCoord = pointCoord;
            } else {
                PointCoord pointCoord3 = this.mHatCoord;
                if (pointCoord3 != null) {
                    sendMotionEvent(2, pointCoord3);
                    this.mHatCoord = null;
                }
            }
        } else {
            // Codes 994 to 997 are right, left, down and up, as in the type 5 D-pad handling. A
            // held code stays down; a new one releases the previous code before it is pressed.
            int dpadKey = 0;
            if (xHat > 0.5d) {//右
                dpadKey = 994;
            } else if (xHat < -0.5d) {//左
                dpadKey = 995;
            }
            if (yHat > 0.5d) {//下
                dpadKey = 996;
            } else if (yHat < -0.5d) {//上
                dpadKey = 997;
            }
            // A dpadKey of 0 means the hat is inside the 0.5 dead zone on both axes, so any held
            // code gets its lift.
            if (dpadKey != 0) {
                if (dpadKey == pointCode) {
                    return;
                }
                if (pointCode != 0) {
                    //key_up
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
                pointCode = dpadKey;
                //key_down
                processKey2(pointCode, 1);

            } else {
                if (pointCode != 0) {
                    //key_up
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
            }
        }
    }

    private void mappingProcessKey(KeyEvent event, int action) {
        if (listener != null) {
            listener.onMappingProcessKey(event, action);
        } else {
            LogUtils.i(TAG, "mappingProcessKey fail");
        }
    }

    private void mouseInputEvent(float xAxis, float yAxis) {
        if (listener != null) {
            listener.onMouseInputEvent(xAxis, yAxis);
        } else {
            LogUtils.i(TAG, "mouseInputEvent fail");
        }
    }

    private void processDpadKey(KeyEvent event) {
        if (listener != null) {
            listener.onProcessDpadKey(event);
        } else {
            LogUtils.i(TAG, "processDpadKey fail");
        }
    }

    /**
     * Dispatches one set of stick and hat values by input type. Type 2 sends the left stick as
     * mouse input, type 4 drives mapped touches, types 1 and 6 send gamepad strings plus hat
     * strings, and type 5 sends gamepad strings plus D-pad key events. Types 2 and 4 return before
     * the last-value state of the other paths is touched, and other types send nothing.
     */
    private void processJoystickInput(InputDevice device, float x, float xHat, float xr, float y, float yHat, float yr) {
        float f = x;
        if (isInputType(2)) {
            mouseInputEvent(f, y);
            return;
        }
        if (isInputType(4)) {
            String content = String.format(Locale.ENGLISH, "mode map:%.4f:%.4f:%.4f:%.4f", x, y, xHat, yHat);
            LogUtils.d(TAG, "processJoystickInput: " + content);
            PointCoord mTrackBallL = getTrackBallL();
            // Without a left trackball mapping, the left stick is ignored, but the right stick, RZ
            // and the D-pad are still handled.
            if (mTrackBallL != null) {
                // Release counts only from state 1. The touch moves back to the center and stays
                // down, and TrackBallTask, restarted on each release, lifts it later if the stick
                // stays centered.
                if (x == 0.0f && y == 0.0f) {
                    if (mAxisStatus == 1) {
                        mAxisStatus = 2;
                        sendMotionEvent(3, mTrackBallL);
                        cancelTimer(mTrackBallTask);
                        mTrackBallTask = new TrackBallTask(Constants.TRACK_BALL_TASK_TIMER, Constants.TRACK_BALL_TASK_TIMER);
                        mTrackBallTask.start();
                    }
                } else if (mAxisStatus != 1) {
                    if (mAxisStatus == 0) {
                        sendMotionEvent(1, mTrackBallL);
                        cacheModeMapEvent(1, 0, 0, mTrackBallL);
                    }
                    mAxisStatus = 1;
                } else if (mAxisStatus == 1) {
                    LogUtils.d(TAG, "mAxisStatus == ACTION_DOWN_TYPE: " + content);
                    if (TrackBallUtil.distencePC(x, y)) {
                        sendMotionEvent(3, new FPoint(mTrackBallL.x + mTrackBallL.rx * x, mTrackBallL.y + mTrackBallL.ry * y));
                    } else {
                        String[] xAndY = TrackBallUtil.getPCdistence(x, y);
                        float x2 = Float.parseFloat(xAndY[0]);
                        float y2 = Float.parseFloat(xAndY[1]);
                        sendMotionEvent(3, new FPoint(mTrackBallL.x + mTrackBallL.rx * x2, mTrackBallL.y + mTrackBallL.ry * y2));
                    }
                }
            }

            PointCoord mTrackBallR = getTrackBallR();
            float f2 = xr;
            if (mTrackBallR != null) {
                if (f2 == 0.0f && yr == 0.0f) {
                    if (mAxisStatusR == 1) {
                        mAxisStatusR = 2;
                        // On release, a move-thread mapping only stops the thread. Otherwise the
                        // touch returns to the center and is lifted immediately.
                        if (getTrackBallRMove()) {
                            sendTrackBallRMove(false, f2, yr, getTrackBallR());
                        } else {
                            sendMotionEvent(3, mTrackBallR);
                            sendMotionEvent(2, mTrackBallR);
                            cacheModeMapEvent(2, 0, 0, mTrackBallR);
                        }
                    }
                } else if (mAxisStatusR != 1) {
                    mAxisStatusR = 1;
                    boolean moveRun = getTrackBallRMove();
                    sendMotionEvent(1, mTrackBallR);
                    if (moveRun) {
                        sendTrackBallRMove(true, f2, yr, getTrackBallR());
                    }
                    cacheModeMapEvent(1, 0, 0, mTrackBallR);
                } else {
                    // Zero radii are replaced with 0.18 on the mapping object itself, so later
                    // events see the stored value; a stick x of 0.5 then offsets the touch by
                    // 0.09.
                    if (mTrackBallR.rx == 0) {
                        LogUtils.d(TAG, "init mTrackBallR.rx");
                        mTrackBallR.rx = 0.18f;
                    }
                    if (mTrackBallR.ry == 0) {
                        LogUtils.d(TAG, "init mTrackBallR.ry");
                        mTrackBallR.ry = 0.18f;
                    }
                    // While the stick is held, a move-thread mapping only updates the thread's
                    // direction; other mappings move the touch with the stick.
                    if (getTrackBallRMove()) {
                        sendTrackBallRMove(true, f2, yr, getTrackBallR());
                    } else {
                        sendMotionEvent(3, new FPoint(mTrackBallR.x + mTrackBallR.rx * f2, mTrackBallR.y + mTrackBallR.ry * yr));
                    }
                }
            }
            // The RZ mapping applies only when its keyCode is non-zero and the right stick is off
            // center. Any replaced f2 and yr are used only here, after the right trackball has
            // already used the raw values.
            PointCoord mTrackBallRZ = getTrackBallRZ();
            if (mTrackBallRZ != null && mTrackBallRZ.keyCode != 0 && (yr != 0 || f2 != 0)) {
                if (!TrackBallUtil.distencePC(f2, yr)) {
                    String[] centerAndR = TrackBallUtil.getPCdistence(f2, yr);
                    f2 = Float.parseFloat(centerAndR[0]);
                    yr = Float.parseFloat(centerAndR[1]);
                }
                // Fixed scales of 0.06 and 0.11 offset the touch from the origin oX, oY, and the
                // result is written back into the mapping; for f2 0.5 and yr -1 the touch sits at
                // oX + 0.03, oY - 0.11.
                float x3 = mTrackBallRZ.oX + 0.06f * f2;
                mTrackBallRZ.x = x3;
                float y3 = mTrackBallRZ.oY + 0.11f * yr;
                mTrackBallRZ.y = y3;
                sendMotionEvent(3, new FPoint(x3, y3));
            }
            // The D-pad is handled on every event in map mode, even when the hat has not changed.
            // mappingProcessDpad keeps a held direction down.
            mappingProcessDpad(xHat, yHat);
            return;
        }
        if (isInputType(1) || isInputType(6)) {
            boolean changed = false;
            // Sends the stick MOVE_EVENT first, and reuses its pad number for the hat strings.
            String gamepadId = processTrackball(device, f, xr, y, yr);
            if (mLastHatX != xHat) {
                mLastHatX = xHat;
                changed = true;
            }
            if (mLastHatY != yHat) {
                mLastHatY = yHat;
                changed = true;
            }
            if (changed) {
                //若方块位置改变则添加HatXZ和HatYZ坐标并发送Event事件
                String posHatXEvent = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0X:%.4f", getGamePadNumInBattle(gamepadId), xHat);
                // Locale.ENGLISH keeps a dot as the decimal separator, so xHat -1 is written as
                // -1.0000 whatever the device locale.
                LogUtils.d(TAG, "processJoystickInput sendKeyboardEvent---" + posHatXEvent);
                sendEvent(posHatXEvent);
                String posHatYEvent = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0Y:%.4f", getGamePadNumInBattle(gamepadId), yHat);
                LogUtils.d(TAG, "processJoystickInput sendKeyboardEvent---" + posHatYEvent);
                sendEvent(posHatYEvent);

                // A fully centered hat clears the ABS entry; any other hat value, even one axis
                // off center, keeps it set.
                if (yHat == 0.0f && xHat == 0.0f) {
                    removeDownEventMap(GAME_PAD_EVENT_ABS);
                } else {
                    putDownEventMap(GAME_PAD_EVENT_ABS, "");
                }
            }
        } else if (isInputType(5)) {
            processTrackball(device, f, xr, y, yr);
            boolean changed = false;
            KeyEvent keyEvent = null;
            if (mLastHatX != xHat) {
                mLastHatX = xHat;
                changed = true;
            }
            if (mLastHatY != yHat) {
                mLastHatY = yHat;
                changed = true;
            }
            if (changed) {
                LogUtils.d(TAG, " mCurrentInputMode == GAMEPAD_MODE_DPAD---" + xHat + "   " + yHat);
                // 994 右，995 左，996 下，997 上
                int keyCode = 0;
                int action = KeyEvent.ACTION_DOWN;
                // Each axis yields at most one key event per call. Only a return to exactly 0
                // sends ACTION_UP, for whichever direction is flagged as down, with right checked
                // before left.
                if (xHat > 0.5d) {
                    rightIsDown = true;
                    keyCode = 994;
                } else if (xHat < -0.5d) {
                    leftIsDown = true;
                    keyCode = 995;
                } else if (xHat == 0.0f) {
                    if (rightIsDown) {
                        rightIsDown = false;
                        keyCode = 994;
                        action = KeyEvent.ACTION_UP;
                    } else if (leftIsDown) {
                        leftIsDown = false;
                        keyCode = 995;
                        action = KeyEvent.ACTION_UP;
                    }
                }

                if (keyCode != 0) {
                    keyEvent = new KeyEvent(action, keyCode);
                    processDpadKey(keyEvent);
                }

                // Same steps for the vertical axis. The values are reset first so the horizontal
                // key is not sent a second time.
                keyCode = 0;
                action = KeyEvent.ACTION_DOWN;
                if (yHat > 0.5d) {
                    downIsDown = true;
                    keyCode = 996;
                } else if (yHat < -0.5d) {
                    upIsDown = true;
                    keyCode = 997;
                } else if (yHat == 0.0f) {
                    if (downIsDown) {
                        downIsDown = false;
                        keyCode = 996;
                        action = KeyEvent.ACTION_UP;
                    } else if (upIsDown) {
                        upIsDown = false;
                        keyCode = 997;
                        action = KeyEvent.ACTION_UP;
                    }
                }
                if (keyCode != 0) {
                    keyEvent = new KeyEvent(action, keyCode);
                    processDpadKey(keyEvent);
                }
            }
        }
    }

    /**
     * Wraps the code in a KeyEvent whose action slot receives actionType (1 for press or 2 for
     * lift here) and passes both to the listener. It returns false when there is no listener.
     */
    private boolean processKey2(int keyCode, int actionType) {
        if (listener != null) {
            KeyEvent event = new KeyEvent(actionType, keyCode);
            return listener.onProcessKey2(event, actionType);
        }
        LogUtils.i(TAG, "processKey2 fail");
        return false;
    }

    private void processMouseMove(KeyEvent event) {
        if (listener != null) {
            listener.onProcessMouseMove(event);
        } else {
            LogUtils.i(TAG, "processMouseMove fail");
        }
    }

    /**
     * Sends a hat axis only when it differs from the stored value, then stores it, so repeated
     * key-ups with 0, 0 send nothing after the first.
     */
    private void processNoneCrossKey(float xHat, float yHat, String gamepadId) {
        LogUtils.d(TAG, "sendtext processNoneCrossKey2 xHat:" + xHat + " mLastHatXGamePad:" + mLastHatX + " yHat:" + yHat + " mLastHatYGamePad:" + mLastHatY);
        // The Y change is sent as an ABS_HAT0Y event.
        if (mLastHatX != xHat) {
            String posHatXEvent = MotionEventUtil.getGamePadHatXEventContent(getGamePadNumInBattle(gamepadId), xHat);
            LogUtils.d("TelevisionVideoView", "processJoystickInput sendKeyboardEvent---" + posHatXEvent);
            sendEvent(posHatXEvent);
            mLastHatX = xHat;
        }
        if (mLastHatY != yHat) {
            String posHatYEvent = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0Y:%.4f", getGamePadNumInBattle(gamepadId), yHat);
            LogUtils.d("TelevisionVideoView", "processJoystickInput sendKeyboardEvent---" + posHatYEvent);
            sendEvent(posHatYEvent);
            mLastHatY = yHat;
        }
    }

    /**
     * Compares the four stick values with the stored ones and, on any change, sends one MOVE_EVENT
     * string holding all four, such as gamePad1:MOVE_EVENT:0.5000:0.0000:0.0000:0.0000. Returns
     * the pad number looked up for the device so callers can reuse it.
     */
    private String processTrackball(InputDevice device, float x, float xr, float y, float yr) {
        String gamepadId = GamePadManager.getInstance().getGamePadNum(device);
        boolean pointChanged = false;
        boolean pointChangedR = false;
        if (mLastX != x) {
            mLastX = x;
            pointChanged = true;
        }
        if (mLastY != y) {
            mLastY = y;
            pointChanged = true;
        }
        if (mLastZ != xr) {
            mLastZ = xr;
            pointChangedR = true;
        }
        if (mLastRZ != yr) {
            mLastRZ = yr;
            pointChangedR = true;
        }
        LogUtils.d(TAG, "sendtext processJoystickInput:" + pointChanged + pointChangedR);

        if (pointChanged || pointChangedR) {
            sendEvent(String.format(Locale.ENGLISH, "gamePad%s:%s:%.4f:%.4f:%.4f:%.4f",
                    getGamePadNumInBattle(gamepadId), "MOVE_EVENT", x, y, xr, yr));

            // A left stick back at 0,0 drops its down-event entry. Otherwise the entry holds the
            // same event with the left values zeroed and the current right values kept; the right
            // side mirrors this, zeroing its own values.
            if (pointChanged && x == 0.0f && y == 0.0f) {
                removeDownEventMap(GAME_PAD_EVENT_TRACKBALL);
            } else if (pointChanged) {
                putDownEventMap(GAME_PAD_EVENT_TRACKBALL, String.format(Locale.ENGLISH,"gamePad%s:%s:%.4f:%.4f:%.4f:%.4f",
                        getGamePadNumInBattle(gamepadId), "MOVE_EVENT", 0.0f, 0.0f, xr, yr));
            }
            if (pointChangedR && xr == 0.0f && yr == 0.0f) {
                removeDownEventMap(GAME_PAD_EVENT_TRACKBALR);
            } else if (pointChangedR) {
                putDownEventMap(GAME_PAD_EVENT_TRACKBALR, String.format(Locale.ENGLISH,"gamePad%s:%s:%.4f:%.4f:%.4f:%.4f",
                        getGamePadNumInBattle(gamepadId), "MOVE_EVENT", x, y, 0.0f, 0.0f));
            }

        }
        return gamepadId;
    }

    private void putDownEventMap(String key, String value) {
        if (listener != null) {
            listener.onPutDownEventMap(key, value);
        } else {
            LogUtils.i(TAG, "putDownEventMap fail");
        }
    }

    private void putMapModeEvent(String key, String value) {
        if (listener != null) {
            listener.onPutMapModeEvent(key, value);
        } else {
            LogUtils.i(TAG, "putMapModeEvent fail");
        }
    }

    private void removeDownEventMap(String key) {
        if (listener != null) {
            listener.onRemoveDownEventMap(key);
        } else {
            LogUtils.i(TAG, "removeDownEventMap fail");
        }
    }

    private void removeMapModeEvent(String key) {
        if (listener != null) {
            listener.onRemoveMapModeEvent(key);
        } else {
            LogUtils.i(TAG, "removeMapModeEvent fail");
        }
    }

    /**
     * Single exit for every text event. It returns the listener's result, or false when no
     * listener is set.
     */
    private boolean sendEvent(String content) {
        if (listener != null) {
            return listener.onEventSend(content);
        }
        LogUtils.i(TAG, "sendEvent fail");
        return false;
    }

    private void sendGamePadStart(InputDevice inputDevice) {
        if (listener != null) {
            listener.onGamePadStart(inputDevice);
        } else {
            LogUtils.i(TAG, "sendGamePadStart fail");
        }
    }

    /**
     * Action codes are 1 for press, 3 for move and 2 for lift.
     */
    private boolean sendMotionEvent(int actionType, FPoint point) {
        return sendEvent(MotionEventUtil.getSendMotionEventContent(actionType, point));
    }

    /**
     * The PointCoord is reduced to its x and y. A null mapping target sends nothing and returns
     * false.
     */
    private boolean sendMotionEvent(int actionType, PointCoord PointCoord) {
        if (PointCoord != null) {
            FPoint FPoint = new FPoint(PointCoord.x, PointCoord.y);
            return sendMotionEvent(actionType, FPoint);
        }

        LogUtils.d(TAG, "sendMotionEvent fail, PointCoord is null");
        return false;
    }

    /**
     * Null-tolerant cancel, used before mTrackBallTask is replaced so an older timer does not also
     * fire.
     */
    public void cancelTimer(CountDownTimer countDownTimer) {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
    }

    /**
     * Reads the left stick (X/Y), right stick (Z/RZ) and hat at historyPos through
     * MotionEventUtil. Events with no device are dropped.
     */
    public void processJoystickInput(MotionEvent event,
                                     final int historyPos) {
        InputDevice device = event.getDevice();
        if (device == null) {
            return;
        }
        float x = getCenteredAxis(event, device, MotionEvent.AXIS_X, historyPos);
        float xHat = getCenteredAxis(event, device, MotionEvent.AXIS_HAT_X, historyPos);
        float xr = getCenteredAxis(event, device, MotionEvent.AXIS_Z, historyPos);

        float y = getCenteredAxis(event, device, MotionEvent.AXIS_Y, historyPos);
        float yHat = getCenteredAxis(event, device, MotionEvent.AXIS_HAT_Y, historyPos);
        float yr = getCenteredAxis(event, device, MotionEvent.AXIS_RZ, historyPos);
        LogUtils.d(TAG, "sendtext processJoystickInput xHat:" + xHat + " yHat:" + yHat);

        processJoystickInput(device, x, xHat, xr, y, yHat, yr);
    }

    /**
     * 发送按键事件
     *
     * @param keyCode     Android KeyCode
     * @param actionType  0 按下， 1 弹起
     * @param touchX_1P   摇杆1 x轴位置
     * @param touchY_1P   摇杆1 y轴位置
     * @param touchX_2P   摇杆2 x轴位置
     * @param touchY_2P   摇杆2 y轴位置
     */
    public void sendGamepadKeyEvent(int keyCode, int actionType, float touchX_1P, float touchY_1P,
                                    float touchX_2P, float touchY_2P) {
        LogUtils.d(TAG, "sendGamepadKeyEvent keyCode:" + keyCode + " actionType:" + actionType + " touchX_1P:" + touchX_1P + " touchY_1P: touchX_2P:" + touchX_2P + " touchY_2P:" + touchY_2P);

        if (keyCode < 0) {
            LogUtils.d(TAG, "sendGamepadKeyEvent keyCode is invalid!");
        }

        // Key code 0 carries stick positions only. Each value is clamped to [-1, 1] and the hat is
        // passed as 0. Stick 2 values feed the X/Y path and stick 1 values the Z/RZ path, using
        // the external device from GamePadManager.
        if (keyCode == 0) {
            touchX_1P = checkRange(touchX_1P);
            touchY_1P = checkRange(touchY_1P);
            touchX_2P = checkRange(touchX_2P);
            touchY_2P = checkRange(touchY_2P);

            processJoystickInput(GamePadManager.getInstance().getmExternalDevice(), touchX_2P, 0, touchX_1P, touchY_2P, 0, touchY_1P);

            return;
        }

        if (actionType != 0 && actionType != 1) {
            LogUtils.d(TAG, "sendGamepadKeyEvent actionType is invalid!");
            return;
        }

        // D-pad codes 994 to 997 become a hat value of -1 or 1 on one axis and then follow the
        // input type. Map mode presses or lifts the mapped touch or key, type 1 sends hat strings,
        // type 5 sends a D-pad KeyEvent, and other types send nothing.
        if (ButtonMappingUtil.isCrossKey(keyCode)) {

            // 独立的KeyEvent 事件
            float xHat = 0;
            float yHat = 0;
            switch (keyCode) {
                case 997:
                    yHat = -1;
                    break;
                case 996:
                    yHat = 1;
                    break;
                case 995:
                    xHat = -1;
                    break;
                case 994:
                    xHat = 1;
                    break;
            }

            // Unlike mappingProcessDpad, no held state is kept here. Each call sends at most one
            // press or lift, as actionType decides.
            if (getInputType() == 4) {
                String mappingVerson = getMappingVersion();
                if (TextUtils.isEmpty(mappingVerson)) {
                    ButtonMappings buttonMappings = getCurrentButtonMappings();
                    if (buttonMappings == null) {
                        LogUtils.d(TAG, "mappingProcessDpad but mCurrentButtonMappings is null");
                        return;
                    }
                    if (xHat > 0.5d) {
                        sendMotionEvent(getActionType(actionType), buttonMappings.buttonRight);
                    } else if (xHat < -0.5d) {
                        sendMotionEvent(getActionType(actionType), buttonMappings.buttonLeft);
                    }
                    if (yHat > 0.5d) {
                        sendMotionEvent(getActionType(actionType), buttonMappings.buttonDown);
                    } else if (yHat < -0.5d) {
                        sendMotionEvent(getActionType(actionType), buttonMappings.buttonUp);
                    }
                } else {
                    processKey2(keyCode, getActionType(actionType));
                }
            } else if (getInputType() == 1) {
                String gamepadId = GamePadManager.getInstance().getGamePadNum(GamePadManager.getInstance().getmExternalDevice());

                // A down sends the direction, for example 997 gives 0, -1, while an up sends 0, 0
                // on both axes.
                if (actionType == MotionEvent.ACTION_DOWN) {
                    processNoneCrossKey(xHat, yHat, gamepadId);
                } else {
                    processNoneCrossKey(0, 0, gamepadId);
                }
            } else if (getInputType() == 5) {
                processDpadKey(new KeyEvent(actionType, keyCode));
            }

            return;
        }

        // 游戏按键事件
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        LogUtils.d(TAG, "sendGamepadKeyEvent keyCodeToSend:" + keyCodeToSend + " mCurrentInputMode:" + getInputType());
        // Map mode handles only gamepad buttons and DPAD_CENTER, announcing the pad before the
        // mapped key; other keys are dropped.
        if (getInputType() == 4) {
            if (KeyEvent.isGamepadButton(keyCode) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                sendGamePadStart(GamePadManager.getInstance().getmExternalDevice());
                LogUtils.e(TAG, " sendGamepadKeyEvent ACTION_DOWN -----------:KeyEvent.isGamepadButton(keyCode) "+ keyCode);
                mappingProcessKey(new KeyEvent(actionType, keyCode), getActionType(actionType));
            }
        } else if (getInputType() == 2) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_A
                    || KeyMapUtil.isDirectionKey(keyCode)) {
                LogUtils.e(TAG, "sendGamepadKeyEvent ACTION_DOWN -----------:KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                processMouseMove(new KeyEvent(actionType, keyCode));
            }
        } else if (getInputType() == 5) {
            sendGamePadStart(GamePadManager.getInstance().getmExternalDevice());

            gamePadModeDpadEvent(new KeyEvent(actionType, keyCode), keyCodeToSend);
        } else {
            if (keyCodeToSend != 0) {

                if (actionType == MotionEvent.ACTION_DOWN) {
                    sendEvent(MotionEventUtil.getSendKeyboardEventContent("keyDown", keyCodeToSend));
                } else {
                    sendEvent(MotionEventUtil.getSendKeyboardEventContent("keyUp", keyCodeToSend));
                }
            } else {

                String upOrDown = actionType == MotionEvent.ACTION_DOWN ? "1" : "0";
                sendEvent(MotionEventUtil.getSendKeyboardEventContent(upOrDown, KeyEvent.keyCodeToString(keyCode), GamePadManager.getInstance().getGamePadNum(GamePadManager.getInstance().getmExternalDevice())));
            }
        }
    }

    /**
     * Starts, steers or stops the right-stick move thread. With isMove set, an existing thread
     * only gets the new direction, so one thread serves a whole push, and its start point is the
     * mapping's x and y at creation.
     */
    public void sendTrackBallRMove(boolean isMove, float mx, float my, PointCoord trackBallR) {
        if (trackBallR == null) {
            LogUtils.i(TAG, "sendTrackBallRMove fail, trackBallR is null");
            return;
        }
        // Stopping drops the reference. The thread still sends its final move and lift, then
        // clears its own listener.
        if (!isMove) {
            if (moveThread != null) {
                moveThread.setIsSend(false);
                moveThread = null;
            }
            return;
        } else {
            if (moveThread == null) {
                moveThread = new TrackBallRMoveThread(trackBallR.x, trackBallR.y);
                // Forwards the thread's calls back to this model, so the thread sends through the
                // same listener and reads the current move speed and point state.
                moveThread.setListener(new TrackBallRMoveThreadListener() {
                    @Override
                    public boolean onMorePointIsRun() {
                        return isMorePointIsRun();
                    }

                    @Override
                    public float onMoveSpeed() {
                        return getMoveSpeed();
                    }

                    @Override
                    public void onPutMapModeEvent(String key, String value) {
                        putMapModeEvent(key, value);
                    }

                    @Override
                    public void onRemoveMapModeEvent(String key) {
                        removeMapModeEvent(key);
                    }

                    @Override
                    public boolean onSendMotionEvent(int action, FPoint point) {
                        return sendMotionEvent(action, point);
                    }
                });
                // The direction is set before start, because the thread's first step reads it.
                moveThread.setMoveSp(getScreenOrientation(), mx, my);
                moveThread.start();
            } else {
                moveThread.setMoveSp(getScreenOrientation(), mx, my);
            }
        }
    }

    public void setEventMappingModel(EventMappingModel eventMappingModel) {
        this.eventMappingModel = eventMappingModel;
    }

    public void setListener(JoystickInputModelListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the move thread uses to reach this model's listener-backed helpers.
     */
    public interface TrackBallRMoveThreadListener {
        boolean onMorePointIsRun();

        float onMoveSpeed();

        void onPutMapModeEvent(String key, String value);

        void onRemoveMapModeEvent(String key);

        boolean onSendMotionEvent(int action, FPoint point);
    }

    /**
     * @ClassName: TrackBallTask
     * @Description: trackBall定时任务
     */
    public class TrackBallTask extends CountDownTimer {

        /**
         * Only onFinish does work, so the countdown acts as a single delay of the given length.
         */
        public TrackBallTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Lifts the left touch only when the stick is still released (state 2). A re-push in the
         * meantime has set state 1, so the touch stays down.
         */
        @Override
        public void onFinish() {
            // 时间走完后做的事
            if (mAxisStatus == 2) {
                //触发一次取消发送
                sendMotionEvent(2, getTrackBallL());
                cacheModeMapEvent(2, 0, 0, getTrackBallL());
                mAxisStatus = 0;
            }
        }

        // 每隔countDownInterval毫秒会回调一次onTick()方法
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }


    /**
     * Moves one touch every 80 ms in the direction set by setMoveSp, within [0, 1]. It runs until
     * setIsSend(false) or until the listener reports more points running. mx and my keep the start
     * point that is reused after each edge hit.
     */
    public class TrackBallRMoveThread extends Thread {

        /**
         * Per-step direction factors set by setMoveSp; they are zero until then.
         */
        private float z;
        private float rz;
        private final String TRACK_BALL_R_MOVE_THREAD_TAG = TrackBallRMoveThread.class.getSimpleName();
        private TrackBallRMoveThreadListener listener;
        private float mx;
        private float my;
        private float x;
        private float y;
        /**
         * Cleared from the model's side to end the loop, and checked once per step.
         */
        private boolean isSend = true;

        public TrackBallRMoveThread(float mx, float my) {
            super();
            this.mx = mx;
            this.my = my;
            x = mx;
            y = my;
        }

        /**
         * Clamps to [0, 1]: 1.03 becomes 1 and -0.02 becomes 0.
         */
        private float chooseNo(float no) {
            float max = Math.min(no, 1);
            return Math.max(max, 0);
        }

        private float getMoveSpeed() {
            if (listener != null) {
                return listener.onMoveSpeed();
            }
            LogUtils.i(TRACK_BALL_R_MOVE_THREAD_TAG, "getMoveSpeed fail");
            return 0.04f;
        }

        private boolean isMorePointIsRun() {
            if (listener != null) {
                return listener.onMorePointIsRun();
            }
            LogUtils.i(TRACK_BALL_R_MOVE_THREAD_TAG, "isMorePointIsRun fail");
            return false;
        }

        private void putMapModeEvent(String key, String value) {
            if (listener != null) {
                listener.onPutMapModeEvent(key, value);
            } else {
                LogUtils.i(TRACK_BALL_R_MOVE_THREAD_TAG, "putMapModeEvent fail");
            }
        }

        private void removeMapModeEvent(String key) {
            if (listener != null) {
                listener.onRemoveMapModeEvent(key);
            } else {
                LogUtils.i(TRACK_BALL_R_MOVE_THREAD_TAG, "removeMapModeEvent fail");
            }
        }

        private boolean sendMotionEvent(int action, FPoint point) {
            if (listener != null) {
                return listener.onSendMotionEvent(action, point);
            }
            LogUtils.i(TAG, "sendMotionEvent fail");
            return false;
        }

        @Override
        public void run() {
            super.run();
            // Records the run under trackBallRMove. The value is x and y joined as text, so 0.5
            // and 0.3 give 0.50.3.
            putMapModeEvent("trackBallRMove", "" + x + y);

            while (isSend && !isMorePointIsRun()) {
                // With speed 0.04 and z 1, a start at x 0.5 gains 0.04 per step and reaches the
                // clamp at 1 after about 13 steps, roughly one second at 80 ms each.
                x = chooseNo(x + getMoveSpeed() * z);
                y = chooseNo(y + getMoveSpeed() * rz);
                // Because the clamp stops exactly at 0 or 1, this test catches every step that
                // would leave the range.
                if (x <= 0 || x >= 1 || y <= 0 || y >= 1) {
                    // 到达边界后抬起，再从起点重新按下
                    sendMotionEvent(3, new FPoint(x, y));
                    sendMotionEvent(2, new FPoint(x, y));
                    x = mx;
                    y = my;
                    LogUtils.e("sendMotionEvent", "x<=0||x>=1||y<=0||y>=1:"+ x + " , " + y);
                    sendMotionEvent(1, new FPoint(x, y));
                    x = chooseNo(x + getMoveSpeed() * z);
                    y = chooseNo(y + getMoveSpeed() * rz);
                    sendMotionEvent(3, new FPoint(x, y));
                } else {
                    LogUtils.e("sendMotionEvent", ":" + x + " , " + y);
                    sendMotionEvent(3, new FPoint(x, y));
                }
                // An interruption only logs; the loop goes on to recheck isSend.
                try {
                    sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.e("sendMotionEvent",":" + x + " , " + y);
            // When more points are running, the final move and lift are skipped and the map-mode
            // entry stays.
            if (!isMorePointIsRun()) {
                sendMotionEvent(3, new FPoint(x, y));
                sendMotionEvent(2, new FPoint(x, y));
                removeMapModeEvent("trackBallRMove");
            }
            // The listener is dropped, so any later call on this thread only logs.
            listener = null;
        }

        public void setIsSend(boolean isSend) {
            this.isSend = isSend;
        }

        public void setListener(TrackBallRMoveThreadListener listener) {
            this.listener = listener;
        }

        /**
         * Portrait rotates the stick: z takes my and rz takes -mx, so a push of mx 1, my 0 moves
         * the touch along y by minus the speed each step. Landscape uses mx and my as given.
         */
        public void setMoveSp(ScreenOrientation mCurrentOrientation, float mx, float my) {
            if (mCurrentOrientation == ScreenOrientation.PORTRAIT) {
                z = my;
                rz = -mx;
            } else {
                z = mx;
                rz = my;
            }
        }
    }
}
