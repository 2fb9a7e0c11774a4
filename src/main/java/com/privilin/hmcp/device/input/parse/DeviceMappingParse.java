/*
 * Turns gamepad key presses and stick and hat motion into press, move and release events on mapped
 * points, sent through the DeviceInputSend singleton. initMappingConfig reads a mapping text from
 * a meta-info map. If the parsed mapping carries a version, it fills a key-code-to-point table; if
 * not, it builds a ButtonMappings object. The D-pad and key handlers check mappingVersion to pick
 * the matching path. processJoystickInput moves the stick trackballs and passes hat values to
 * mappingProcessDpad, while mappingProcessKey routes buttons to processKey or processKey2. Held
 * state lives in shared fields (trackball action types, the held D-pad direction, the Fn key
 * stack) and is cleared only by the matching release.
 */
package com.privilin.hmcp.device.input.parse;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.device.input.thread.TrackBallRightMoveThread;
import com.privilin.hmcp.device.input.timer.TrackBallTask;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TrackBallUtil;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A single shared instance is handed out by getInstance; clearInstance drops it so that the next
 * getInstance builds a fresh one with default field values.
 */
public class DeviceMappingParse {
    private static final String TAG = "DeviceMappingParse";
    /**
     * Keys under which processJoystickInput records held sticks and hat in
     * deviceInputSend.downEventMap while in GAMEPAD_MODE_NONE.
     */
    public final String GAME_PAD_EVENT_TRACKBALL = "gamePadTrackBallL";
    public final String GAME_PAD_EVENT_TRACKBALR = "gamePadTrackBallR";
    public final String GAME_PAD_EVENT_ABS = "gamePadABS";
    /**
     * Mode values kept in mCurrentInputMode; processJoystickInput acts only for GAMEPAD_MODE_MAP
     * and GAMEPAD_MODE_NONE and does nothing for any other value.
     */
    public static final int GAMEPAD_MODE_NONE = 1;
    public static final int GAMEPAD_MODE_MOUSE = 2;
    public static final int GAMEPAD_MODE_MAP = 4;
    public static final int GAMEPAD_MODE_DPAD = 5;
    protected static final int INPUT_STATUS_VIRTUAL_GAMEPAD_CONNECTED = 200;
    private static DeviceMappingParse deviceMappingParse;
    public static final String CID_DATA = "encryption";
    protected TrackBallRightMoveThread moveThread;
    protected ButtonMappings mCurrentButtonMappings;
    private String contents;
    /**
     * A non-empty version selects the table path (mappingEventMap, processKey2); an empty one
     * selects the ButtonMappings path (processKey).
     */
    protected String mappingVersion;
    protected ButtonMappingUtil buttonMappingUtil;
    protected boolean nativeDpadGame;
    /**
     * Last stick and hat values seen in GAMEPAD_MODE_NONE, compared against each new event so raw
     * events are sent only on change.
     */
    protected float mLastX = 0, mLastY = 0, mLastZ = 0, mLastRZ = 0;
    protected float mLastHatX = 0, mLastHatY = 0;
    /**
     * Maps a key code, or a Fn combo code fnKey * 1000 + key, to its target point.
     */
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    /**
     * Fn keys currently held, in press order; processKey2 walks it from the newest entry
     * backwards.
     */
    protected ArrayList<Integer> fnList = new ArrayList<>();
    public boolean currentKeyboardShow;
    protected boolean mTrackBallRightMove = false;
    protected boolean gamepadEventDetected = false;
    protected boolean mFnDown = false;//fn键是否按住
    protected PointCoord mHatCoord = null;//dpad坐标
    public int mCurrentInputMode = GAMEPAD_MODE_NONE;
    protected PointCoord mTrackBallLeft = null;
    protected PointCoord mTrackBallRight = null;
    /**
     * Point dragged by the right stick while a mapped button is held and no right trackball
     * exists; keyCode 0 means no button currently owns it, and oX/oY hold the drag origin.
     */
    protected PointCoord mTrackBallRightFn = new PointCoord();
    public PointCoord buttonDirection = null;
    /**
     * Speed handed to the right-trackball move thread; replaced by the mapping's sp whenever that
     * is non-zero.
     */
    protected float moveSpeed = 0.04f;
    /**
     * Table-path code of the D-pad direction now held, 0 when none.
     */
    protected int pointCode = 0;
    private HashMap<String, String> mMetaInfos = new HashMap<>();
    /**
     * Set from outside through setMorePointIsRun; while true, processKey2 starts no new sends and
     * release handling is skipped.
     */
    private boolean morePointIsRun = false;
    private TrackBallTask mTrackBallTask;
    private DeviceInputSend deviceInputSend = DeviceInputSend.getInstance();

    private DeviceMappingParse() {

    }

    /**
     * Returns the axis value only when it lies outside the device's flat (dead-zone) band, so
     * stick jitter reads as 0. For example, with flat 0.1 a value of 0.05 gives 0 and 0.3 gives
     * 0.3. A negative historyPos reads the current value instead of a batched historical sample.
     * If the device reports no range for the axis, the raw value is returned unfiltered.
     */
    public static float getCenteredAxis(MotionEvent event, InputDevice device, int axis, int historyPos) {
        final InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());
        if (range != null) {
            final float flat = range.getFlat();
            final float value = historyPos < 0 ? event.getAxisValue(axis) : event.getHistoricalAxisValue(axis, historyPos);
            if (Math.abs(value) > flat) return value;
        } else return event.getAxisValue(axis);
        return 0f;
    }

    /**
     * Lazily creates the instance on first call; later calls return the same object until
     * clearInstance resets it.
     */
    public static DeviceMappingParse getInstance() {
        if (deviceMappingParse == null) {
            deviceMappingParse = new DeviceMappingParse();
        }
        return deviceMappingParse;
    }

    /**
     * Resolves a button code to its point in mCurrentButtonMappings for the untabled path; the
     * direction codes 994 to 997 are the same ones mappingProcessDpad builds on the table path.
     * Any other code gives null, which processKey treats as unmapped.
     */
    private PointCoord getMapPointCoord(int mapCode) {
        PointCoord result = null;
        switch (mapCode) {
            case KeyEvent.KEYCODE_BUTTON_A: //A
                result = mCurrentButtonMappings.buttonA;
                break;
            case KeyEvent.KEYCODE_BUTTON_B: //B
                result = mCurrentButtonMappings.buttonB;
                break;
            case KeyEvent.KEYCODE_BUTTON_X: //X
                result = mCurrentButtonMappings.buttonX;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y: //Y
                result = mCurrentButtonMappings.buttonY;
                break;
            case 994: //Right
                result = mCurrentButtonMappings.buttonRight;
                break;
            case 997: //Up
                result = mCurrentButtonMappings.buttonUp;
                break;
            case 995: //Left
                result = mCurrentButtonMappings.buttonLeft;
                break;
            case 996: //Down
                result = mCurrentButtonMappings.buttonDown;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1: //L1
                result = mCurrentButtonMappings.buttonL1;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2: //L2
                result = mCurrentButtonMappings.buttonL2;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1: //R1
                result = mCurrentButtonMappings.buttonR1;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2: //R2
                result = mCurrentButtonMappings.buttonR2;
                break;
        }
        return result;
    }

    /**
     * Looks a key up with an empty replacement, then returns the looked-up value after
     * StringUtils.replaceString.
     */
    private String getMetaInfoByKey(String key) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + key);
        return getMetaInfoByKey(key, "");
    }

    /**
     * An empty or missing value is recorded as an error event through CountlyUtil, except for the
     * key bw_check_large_file_url. The returned text is whatever StringUtils.replaceString makes
     * of the value and newChars.
     */
    private String getMetaInfoByKey(String key, String newChars) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + "key===" + key + "===value===" + newChars);
        String value = "";
        if (mMetaInfos != null) {
            if (!TextUtils.isEmpty(key)) {
                value = mMetaInfos.get(key);
                if (TextUtils.isEmpty(value)) {
                    if (!("bw_check_large_file_url").equals(key)) {
                        CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
                    }
                }
            }
        } else {
            LogUtils.e(TAG, "==getMetaInfoByKey====" + "mMetaInfos == null");
            if ("prompt_network_unavailable".equals(key)) {

            } else if (key.equals("revolveTime")) {

            }
            if ((!("bw_check_large_file_url").equals(key))) {
                CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
            }
        }
        String tip = StringUtils.replaceString(value, newChars);
        LogUtils.i(TAG, "==getMetaInfoByKey====" + "tip==" + "value=" + tip);
        return tip;
    }

    /**
     * Empty content returns at once and leaves the mode unchanged; otherwise the mode switches to
     * GAMEPAD_MODE_MAP before parsing.
     */
    private void initButtonMappings(String content) {
        if (TextUtils.isEmpty(content)) return;
        mCurrentInputMode = GAMEPAD_MODE_MAP;
        buttonMappingUtil = new ButtonMappingUtil();
        buttonMappingUtil.initButtonMappings(content);
        mappingVersion = buttonMappingUtil.getVersion();
        // A parsed version means the table form. Trackball points and buttonDirection are then
        // taken from the entries stored under 999, 998 and 993; without a version, the parsed
        // ButtonMappings object is installed instead.
        if (!TextUtils.isEmpty(mappingVersion) || TextUtils.isEmpty(content)) {
            mappingEventMap = buttonMappingUtil.getMappingEventMap();
            mTrackBallLeft = mappingEventMap.get(999);
            mTrackBallRight = mappingEventMap.get(998);
            buttonDirection = mappingEventMap.get(993);
            // Zero ranges are replaced with 0.1 horizontally and 0.18 vertically so stick
            // deflection still moves the point; setButtonMapping applies the same defaults.
            if (mTrackBallLeft != null) {
                if (mTrackBallLeft.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallLeft.rx = 0.1f;
                }
                if (mTrackBallLeft.ry == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallLeft.ry = 0.18f;
                }
            }
            // A non-zero sp switches the right stick to the continuous move-thread mode at that
            // speed; zero keeps it in direct offset mode.
            if (mTrackBallRight != null) {
                if (mTrackBallRight.sp == 0) {
                    mTrackBallRightMove = false;
                } else {
                    mTrackBallRightMove = true;
                    moveSpeed = mTrackBallRight.sp;
                }
            }
        } else {
            setButtonMapping(buttonMappingUtil.getButtonMapping());
        }
    }

    public boolean MappingEventMapIsEmpty() {
        return mappingEventMap == null || mappingEventMap.isEmpty();
    }

    public void cancelTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Entries in mapFnModeEventMap are keyed by combo codes built as fnKey * 1000 + key, as in
     * processKey2. With isDown false the remainder (the plain key) is compared, so releasing key
     * 96 matches a stored 102096. Matching keys are collected first and the release events (action
     * 2) are sent only after the loop over the key set has finished.
     */
    public void cleanFnModeMapEvent(int keycode, boolean isDown) {
        LogUtils.d(TAG, "cleanFnModeMapEvent keycode:" + keycode + " isfn" + isDown);
        ArrayList<Integer> cleankeys = new ArrayList<>();
        for (int i : deviceInputSend.mapFnModeEventMap.keySet()) {
            int fnkey;
            if (isDown) {
                fnkey = i / 1000;
            } else {
                fnkey = i % 1000;
            }
            if (keycode == fnkey && !isDown) {
                cleankeys.add(i);
            }
        }
        if (cleankeys.size() < 1) return;
        for (Integer keyF : cleankeys) {
            PointCoord mappingPoint = mappingEventMap.get(keyF);
            deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, mappingPoint, 2, keyF);
        }
    }

    public void clearInstance() {
        deviceMappingParse = null;
    }

    /**
     * Entry point for loading a mapping: stores the meta-info map, then parses the text under
     * key_map_content_tv. Until this runs with non-empty content, the key handlers find nothing to
     * map.
     */
    public void initMappingConfig(HashMap<String, String> metaInfos) {
        mMetaInfos = metaInfos;
        contents = getMetaInfoByKey("key_map_content_tv");
        initButtonMappings(contents);
    }

    public boolean isMorePointIsRun() {
        return morePointIsRun;
    }

    public boolean isNativeDpadGame() {
        return nativeDpadGame;
    }

    /**
     * D-PAD POV 事件处理
     *
     * @param x
     * @param y
     */
    public void mappingProcessDpad(float x, float y) {
        // Untabled path: picks a ButtonMappings direction from the hat values, each needing a
        // magnitude above 0.5. The vertical axis is checked last, so on a diagonal such as x = 1,
        // y = 1 the Down point wins.
        if (TextUtils.isEmpty(mappingVersion)) {
            if (mCurrentButtonMappings == null) {
                LogUtils.d(TAG, "mappingProcessDpad but mCurrentButtonMappings is null");
                return;
            }
            PointCoord dpadCoord = null;
            if (x > 0.5) {
                dpadCoord = mCurrentButtonMappings.buttonRight;
            } else if (x < -0.5) {
                dpadCoord = mCurrentButtonMappings.buttonLeft;
            }
            if (y > 0.5) {
                dpadCoord = mCurrentButtonMappings.buttonDown;
            } else if (y < -0.5) {
                dpadCoord = mCurrentButtonMappings.buttonUp;
            }
            // Only one direction is held at a time. A held direction stays down; a new one
            // releases the previous one (action 2) before it is pressed (action 1).
            if (dpadCoord != null) {
                if (dpadCoord == mHatCoord) {
                    return;
                }
                if (mHatCoord != null) {
                    deviceInputSend.sendMotionEvent(2, mHatCoord);
                    mHatCoord = null;
                }
                deviceInputSend.sendMotionEvent(1, dpadCoord);
                mHatCoord = dpadCoord;
            } else {
                if (mHatCoord != null) {
                    deviceInputSend.sendMotionEvent(2, mHatCoord);
                    mHatCoord = null;
                }
            }
        } else {
            // Table path: the same thresholds pick a direction code, and the press and release go
            // through processKey2 so that Fn combos and multi-point entries apply to the D-pad
            // too. pointCode plays the role mHatCoord has above.
            int dpadKey = 0;
            if (x > 0.5) {
                dpadKey = 994;
            } else if (x < -0.5) {
                dpadKey = 995;
            }
            if (y > 0.5) {
                dpadKey = 996;
            } else if (y < -0.5) {
                dpadKey = 997;
            }
            if (dpadKey != 0) {
                if (dpadKey == pointCode) {
                    return;
                }
                if (pointCode != 0) {
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
                processKey2(dpadKey, 1);
                pointCode = dpadKey;
            } else {
                if (pointCode != 0) {
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
            }
        }
    }

    /**
     * 映射事件处理
     *
     * @param event
     * @param action
     */
    public void mappingProcessKey(KeyEvent event, int action) {
        LogUtils.e(TAG, "onKeyDown -----------:mappingProcessKey  mappingVersion" + mappingVersion);
        if (TextUtils.isEmpty(mappingVersion)) {
            processKey(event, action);
        } else {
            processKey2(event, action);
        }
    }

    /**
     * 游戏手柄View事件处理
     *
     * @param event
     * @param historyPos
     */
    public void processJoystickInput(MotionEvent event, int historyPos) {
        final InputDevice device = event.getDevice();
        if (null == device) {
            return;
        }
        // 游戏手柄左摇杆
        float x = getCenteredAxis(event, device, MotionEvent.AXIS_X, historyPos);
        float y = getCenteredAxis(event, device, MotionEvent.AXIS_Y, historyPos);
        // 游戏手柄右摇杆
        float rx = getCenteredAxis(event, device, MotionEvent.AXIS_Z, historyPos);
        float ry = getCenteredAxis(event, device, MotionEvent.AXIS_RZ, historyPos);
        // D-PAD POV
        float hatX = getCenteredAxis(event, device, MotionEvent.AXIS_HAT_X, historyPos);
        float hatY = getCenteredAxis(event, device, MotionEvent.AXIS_HAT_Y, historyPos);
        // Map mode turns stick deflection into moves around the trackball centres. As traced
        // below, rx and ry scale the offset from the centre point.
        if (mCurrentInputMode == GAMEPAD_MODE_MAP) {
            String sendXY = String.format(Locale.US, "mode map:%.4f:%.4f:%.4f:%.4f", x, y, hatX, hatY);
            LogUtils.d(TAG, "processJoystickInput: " + sendXY);
            // actionType: 1 按下, 2 抬起
            if (mTrackBallLeft != null) {
                if (x != 0 || y != 0) {
                    // First deflection marks the left trackball held and sends a move (action 3)
                    // to centre plus range times deflection. In landscape, centre (0.5, 0.5) with
                    // rx 0.1, ry 0.18 and stick (1, 0) gives (0.6, 0.5). In portrait the axes swap
                    // and y is negated, so the same stick gives (0.5, 0.32). Values rejected by
                    // TrackBallUtil.distencePC are first replaced by those from getPCdistence.
                    if (mTrackBallLeft.actionType != 1) {
                        LogUtils.d("ButtonMapp", "mAxisStatus == ACTION_DOWN_TYPE: " + sendXY);
                        mTrackBallLeft.actionType = 1;
                        if (!TrackBallUtil.distencePC(x, y)) {
                            String[] newPositon = TrackBallUtil.getPCdistence(x, y);
                            x = Float.parseFloat(newPositon[0]);
                            y = Float.parseFloat(newPositon[1]);
                        }
                        if (deviceInputSend.getOrientation() == ScreenOrientation.PORTRAIT) {
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + mTrackBallLeft.rx * y, mTrackBallLeft.y - mTrackBallLeft.ry * x));
                        } else {
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + mTrackBallLeft.rx * x, mTrackBallLeft.y + mTrackBallLeft.ry * y));
                        }
                    } else {
                        if (!TrackBallUtil.distencePC(x, y)) {
                            String[] newPositon = TrackBallUtil.getPCdistence(x, y);
                            x = Float.parseFloat(newPositon[0]);
                            y = Float.parseFloat(newPositon[1]);
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + mTrackBallLeft.rx * x, mTrackBallLeft.y + mTrackBallLeft.ry * y));
                        } else {
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + mTrackBallLeft.rx * x, mTrackBallLeft.y + mTrackBallLeft.ry * y));
                        }
                    }
                } else {
                    // Returning to centre releases the trackball with ACTION_CANCEL. Any running
                    // TrackBallTask timer is cancelled before a new one starts, so only one runs
                    // at a time.
                    if (mTrackBallLeft.actionType == 1) {
                        mTrackBallLeft.actionType = 2;
                        deviceInputSend.sendMotionEvent(MotionEvent.ACTION_CANCEL, mTrackBallLeft);
                        cancelTimer(mTrackBallTask);
                        mTrackBallTask = new TrackBallTask(Constants.TRACK_BALL_TASK_TIMER, Constants.TRACK_BALL_TASK_TIMER, mTrackBallLeft, mTrackBallRight);
                        mTrackBallTask.start();

                    }
                }
            }
            if (mTrackBallRight != null) {
                if (rx != 0 || ry != 0) {
                    // First deflection of the right stick presses the right trackball (action 1)
                    // and caches the press. In move mode the move thread then starts; otherwise
                    // nothing further is sent until the next event.
                    if (mTrackBallRight.actionType != 1) {
                        mTrackBallRight.actionType = 1;
                        if (mTrackBallRightMove) {
                            deviceInputSend.sendMotionEvent(1, mTrackBallRight);
                            sendTrackBallRMove(true, rx, ry);
                        } else {
                            deviceInputSend.sendMotionEvent(1, mTrackBallRight);
                        }
                        deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 1, 0, 0, mTrackBallRight);

                    } else {
                        // While held, zero ranges default to 0.18 on both axes. Move mode only
                        // updates the thread's speed, while offset mode sends a move to centre
                        // plus range times deflection.
                        if (mTrackBallRight.rx == 0) {
                            LogUtils.d(TAG, "init mTrackBallR.rx");
                            mTrackBallRight.rx = 0.18F;
                        }
                        if (mTrackBallRight.ry == 0) {
                            LogUtils.d(TAG, "init mTrackBallR.ry");
                            mTrackBallRight.ry = 0.18f;
                        }
                        if (mTrackBallRightMove) {
                            sendTrackBallRMove(true, rx, ry);
                        } else {
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallRight.x + mTrackBallRight.rx * rx, mTrackBallRight.y + mTrackBallRight.ry * ry));
                        }
                    }
                } else {
                    // On release, move mode stops the thread. Offset mode snaps the point back to
                    // its centre before the release, so the release lands where the press began,
                    // and caches the release.
                    if (mTrackBallRight.actionType == 1) {
                        mTrackBallRight.actionType = 2;
                        if (mTrackBallRightMove) {
                            sendTrackBallRMove(false, rx, ry);
                        } else {
                            deviceInputSend.sendMotionEvent(3, mTrackBallRight);
                            deviceInputSend.sendMotionEvent(2, mTrackBallRight);
                            deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 2, 0, 0, mTrackBallRight);
                        }
                    }
                }
            }
            // When processKey has bound a button to the Fn drag point, the right stick drags it
            // from its origin by up to 0.06 horizontally and 0.11 vertically. For example, rx =
            // 0.5 moves it 0.03 right of oX.
            PointCoord mTrackBallR2 = mTrackBallRightFn;
            if (mTrackBallR2 != null && mTrackBallR2.keyCode != 0) {
                if (ry != 0 || rx != 0) {
                    if (!TrackBallUtil.distencePC(rx, ry)) {
                        String[] newPositon = TrackBallUtil.getPCdistence(rx, ry);
                        rx = Float.parseFloat(newPositon[0]);
                        ry = Float.parseFloat(newPositon[1]);

                    }
                    mTrackBallRightFn.x = mTrackBallRightFn.oX + rx * 0.06f;
                    mTrackBallRightFn.y = mTrackBallRightFn.oY + ry * 0.11f;
                    deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallRightFn.x, mTrackBallRightFn.y));
                }
            }
            mappingProcessDpad(hatX, hatY);
        } else if (mCurrentInputMode == GAMEPAD_MODE_NONE && deviceInputSend.getSendWebSocket() != null) {
            boolean changed = false;
            if (mLastX != x) {
                mLastX = x;
                changed = true;
            }
            if (mLastY != y) {
                mLastY = y;
                changed = true;
            }

            boolean changedRight = false;
            if (mLastZ != rx) {
                mLastZ = rx;
                changedRight = true;
            }

            if (mLastRZ != ry) {
                mLastRZ = ry;
                changedRight = true;
            }

            if (changed || changedRight) {
                deviceInputSend.sendGamePadMoveEvent(x, y, rx, ry);
                // downEventMap keeps an entry for each stick while it is off centre; the entry is
                // removed once that stick's values return to zero.
                if (changed && x == 0 && y == 0) {
                    deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_TRACKBALL);
                } else if (changed) {
                    String sendXY = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", 0f, 0f, rx, ry);
                    deviceInputSend.downEventMap.put(GAME_PAD_EVENT_TRACKBALL, sendXY);
                }
                if (changedRight && rx == 0 && ry == 0) {
                    deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_TRACKBALR);
                } else if (changedRight) {
                    String sendXY = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", x, y, 0f, 0f);
                    deviceInputSend.downEventMap.put(GAME_PAD_EVENT_TRACKBALR, sendXY);
                }
            }

            // The hat uses the same change check, and GAME_PAD_EVENT_ABS is present in
            // downEventMap only while the hat is off centre.
            changed = false;
            if (mLastHatX != hatX) {
                mLastHatX = hatX;
                changed = true;
            }
            if (mLastHatY != hatY) {
                mLastHatY = hatY;
                changed = true;
            }
            if (changed) {
                deviceInputSend.sendGamePadHatEvent(hatX, hatY);
                if (hatY == 0 && hatX == 0) {
                    deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_ABS);
                } else {
                    String sendXY = "";
                    deviceInputSend.downEventMap.put(GAME_PAD_EVENT_ABS, sendXY);
                }
            }
        }
    }

    /**
     * 游戏手柄按键事件处理
     *
     * @param event
     * @param action
     */
    public boolean processKey(KeyEvent event, int action) {
        if (event.getRepeatCount() != 0) {
            return false;
        }
        if (mCurrentButtonMappings == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (mCurrentButtonMappings.buttonFn == keyCode) {
            if (action == 1) {
                mFnDown = true;
            } else {
                mFnDown = false;
            }
            return true;
        }
        PointCoord mapCoord = getMapPointCoord(keyCode);
        if (mapCoord == null) {
            return false;
        }
        // With no right trackball, the first mapped button pressed becomes the owner of the Fn
        // drag point, starting at that button's position. Later presses do not take it over while
        // one is held. Releasing the owner sends the release at the dragged position, not the
        // button's own, and frees the point.
        if (mTrackBallRight == null && (action == 1 || action == 2)) {
            if (action == 1) {
                if (mTrackBallRightFn.keyCode == 0) {
                    mTrackBallRightFn.oX = mapCoord.x;
                    mTrackBallRightFn.oY = mapCoord.y;
                    mTrackBallRightFn.x = mTrackBallRightFn.oX;
                    mTrackBallRightFn.y = mTrackBallRightFn.oY;
                    mTrackBallRightFn.keyCode = keyCode;
                }
            } else {
                if (mTrackBallRightFn.keyCode == keyCode) {
                    mTrackBallRightFn.keyCode = 0;
                    deviceInputSend.sendMotionEvent(action, new FPoint(mTrackBallRightFn.x, mTrackBallRightFn.y));
                    deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, action, mTrackBallRightFn.x, mTrackBallRightFn.y, null);
                    return true;
                }
            }
        }
        // Other buttons press or release their mapped point directly; the event is cached only
        // when sendMotionEvent reports success.
        boolean result = deviceInputSend.sendMotionEvent(action, mapCoord);
        if (result) {
            deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, action, mapCoord.x, mapCoord.y, null);
        }
        return result;
    }

    /**
     * 模拟游戏手柄事件处理
     *
     * @param keyCode
     * @param action
     */
    public void processKey2(int keyCode, int action) {
        processKey2(new KeyEvent(action, keyCode), action);
    }

    /**
     * 游戏手柄按键事件处理（按映射表）
     *
     * @param event
     * @param action
     * @return
     */
    public boolean processKey2(KeyEvent event, int action) {
        if (event.getRepeatCount() != 0) {
            return false;
        }
        if (MappingEventMapIsEmpty()) {
            return false;
        }
        int keyCode = event.getKeyCode();
        PointCoord pointCoord = mappingEventMap.get(keyCode);
        if (pointCoord == null) {
            return false;
        }
        // Fn keys are stacked in fnList in press order. A released Fn key is removed wherever it
        // sits. mFnDown clears only once the list is empty.
        if (pointCoord.isFn) {
            if (action == 1) {
                mFnDown = true;
                fnList.add(keyCode);
            } else {
                if (fnList.contains(keyCode)) {
                    fnList.remove(Integer.valueOf(keyCode));
                    //离开的是 FN按键 清空模型按键
                    cleanFnModeMapEvent(keyCode, true);
                }
                if (fnList.isEmpty()) {
                    mFnDown = false;
                }
            }
            return false;
        }
        // On a press with Fn held, each held Fn key, newest first, forms a combo code. For
        // example, Fn 102 with key 96 gives 102096. A combo with a point list goes to
        // sendMorePointEvent; any other combo is sent with its combo code and marks the press
        // handled.
        if (action == 1) {
            boolean sendFinish = false;
            int sendKey = keyCode;
            if (mFnDown) {
                for (int index = fnList.size(); index > 0; index--) {
                    int fnKey = fnList.get(index - 1);
                    fnKey = fnKey * 1000 + keyCode;
                    if (mappingEventMap.containsKey(fnKey)) {
                        pointCoord = mappingEventMap.get(fnKey);
                        //异步执行 先检查是否 还有数据 未执行结束
                        if (pointCoord != null && pointCoord.pointList != null && pointCoord.pointList.size() > 0 && !morePointIsRun) {
                            deviceInputSend.sendMorePointEvent(mTrackBallLeft, mTrackBallRight, pointCoord, action);
                        } else if (!morePointIsRun) {
                            //重复击键过程中禁用其他 按键
                            deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, pointCoord, action, fnKey);
                            sendFinish = true;
                        }
                    }
                }
            } else {
                //异步执行 先检查是否 还有数据 未执行结束
                if (pointCoord.pointList != null && pointCoord.pointList.size() > 0 && !morePointIsRun) {
                    deviceInputSend.sendMorePointEvent(mTrackBallLeft, mTrackBallRight, pointCoord, action);
                    return false;
                }
                sendKey = pointCoord.keyCode;
            }
            if (!sendFinish && !morePointIsRun) {
                deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, pointCoord, action, sendKey);
            }
        } else if (!morePointIsRun) {
            cleanFnModeMapEvent(keyCode, false);
        }
        return false;
    }


    /**
     * The move thread starts from the right trackball's position with the current morePointIsRun
     * value and moveSpeed. Later calls only update its speed. Stopping tells the thread to stop
     * sending and drops the reference, so the next deflection starts a new thread.
     */
    public void sendTrackBallRMove(boolean isMove, float rx, float ry) {
        if (isMove) {
            if (moveThread == null) {
                moveThread = new TrackBallRightMoveThread(mTrackBallRight.x, mTrackBallRight.y, morePointIsRun, moveSpeed);
                moveThread.setMoveSp(rx, ry);
                moveThread.start();
            } else {
                moveThread.setMoveSp(rx, ry);
            }
        } else if (moveThread != null) {
            moveThread.setIsSend(false);
            moveThread = null;
        }
    }


    /**
     * A null mapping is ignored and leaves the previous one in place. Otherwise the trackballs and
     * direction are taken from the object, with the same range defaults and move-mode choice as
     * initButtonMappings uses on the table path.
     */
    public void setButtonMapping(ButtonMappings mappings) {
        if (mappings == null) {
            return;
        }
        mCurrentButtonMappings = mappings;
        mTrackBallLeft = mCurrentButtonMappings.trackBallL;
        mTrackBallRight = mCurrentButtonMappings.trackBallR;
        buttonDirection = mCurrentButtonMappings.buttonDirection;
        if (mTrackBallLeft != null) {
            if (mTrackBallLeft.rx == 0) {
                LogUtils.d(TAG, "init mTrackBallL.rx");
                mTrackBallLeft.rx = 0.1f;
            }
            if (mTrackBallLeft.ry == 0) {
                LogUtils.d(TAG, "init mTrackBallL.ry");
                mTrackBallLeft.ry = 0.18f;
            }
        }
        if (mTrackBallRight != null) {
            if (mTrackBallRight.sp == 0) {
                mTrackBallRightMove = false;
            } else {
                mTrackBallRightMove = true;
                moveSpeed = mTrackBallRight.sp;
            }
        }
    }


    public void setMorePointIsRun(boolean run) {
        morePointIsRun = run;
    }

}
