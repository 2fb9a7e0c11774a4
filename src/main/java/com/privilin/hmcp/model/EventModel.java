package com.privilin.hmcp.model;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.PointCoord2;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.SwitchControllerManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.DpadInputModelListener;
import com.privilin.hmcp.listeners.EventModelListener;
import com.privilin.hmcp.listeners.JoystickInputModelListener;
import com.privilin.hmcp.listeners.KeyboardInputModelListener;
import com.privilin.hmcp.listeners.MapModeEventCacheModelListener;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.InputDeviceUtil;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class EventModel {

    /**
     * Values compared with getKeyboardMode(): in map mode keys go to the keyboard or d-pad mapping
     * models, in input mode they are forwarded as key events. getKeyboardMode falls back to map
     * mode when no listener is set.
     */
    public static final int KEYBOARDPAD_MODE_MAP = 0;
    public static final int KEYBOARDPAD_MODE_INPUT = 1;


    private static final String TAG = EventModel.class.getSimpleName();
    private EventMappingModel eventMappingModel;
    private PointCoord mTrackBallRZ = new PointCoord();
    /**
     * Fn keys currently held, in press order; processKey2 tries combinations from the last entry
     * back to the first and removes an entry on its release.
     */
    private ArrayList<Integer> fnList = new ArrayList<>();
    /**
     * Set when a multi-point macro starts and cleared by MorePointThread when it ends; while it is
     * set processKey2 sends nothing and onGenericMotionEvent ignores motion.
     */
    private boolean morePointIsRun = false;
    /**
     * True while an Fn key is held. In processKey2 it stays true until fnList empties; in
     * processKey it follows the mapping's single buttonFn.
     */
    private boolean mFnDown = false;
    private EventModelListener listener;
    private DpadInputModel dpadInputModel;
    private MapModeEventCacheModel mapModeEventCacheModel;
    private KeyboardInputModel keyboardInputModel;
    private JoystickInputModel joystickInputModel;
    
    // LT/RT trigger key state management to prevent duplicate events and avoid consecutive clicks
    private boolean ltDown = false;
    /**
     * ltDown and rtDown are set only by the motion path, when it has sent a trigger down, and
     * cleared when it sends the matching up. Together with the handled flags they let a press
     * reported both as a key and as an axis be sent once, by whichever path claims it first.
     */
    private boolean rtDown = false;
    private boolean ltKeyDownHandled = false;  // Track if LT KEYCODE_BUTTON_L2 key down event was handled
    private boolean rtKeyDownHandled = false;  // Track if RT KEYCODE_BUTTON_R2 key down event was handled
    private boolean ltMotionHandled = false;   // Track if LT KEYCODE_BUTTON_L2 motion event was handled
    private boolean rtMotionHandled = false;   // Track if RT KEYCODE_BUTTON_R2 motion event was handled

    /**
     * Wires each helper model to this instance through anonymous listeners. The callbacks read
     * fields such as mapModeEventCacheModel and eventMappingModel only when invoked, so creating
     * the cache model after the d-pad model is harmless as long as no callback fires during
     * construction.
     */
    public EventModel() {
        dpadInputModel = new DpadInputModel();
        // The d-pad model asks this class for mapping, version and orientation data and sends
        // through its keyboard and motion helpers.
        dpadInputModel.setListener(new DpadInputModelListener() {
            @Override
            public void onCacheModeMapEvent(int action, float x, float y, PointCoord mapPointCoord) {
                mapModeEventCacheModel.cacheModeMapEvent(action, x, y, mapPointCoord);
            }

            @Override
            public boolean onIsNativeDpadGame() {
                return isNativeDpadGame();
            }

            @Override
            public PointCoord onMapPointCoord(int newKeyCode) {
                return getMapPointCoord(newKeyCode);
            }

            @Override
            public PointCoord onMappingEvent(int newKeyCode) {
                return getMappingEvent(newKeyCode);
            }

            @Override
            public String onMappingVersion() {
                return getMappingVersion();
            }

            @Override
            public ScreenOrientation onScreenOrientation() {
                return getScreenOrientation();
            }

            @Override
            public void onSendKeyboardEvent(String action, int keyCodeToSend) {
                sendKeyboardEvent(action, keyCodeToSend);
            }

            @Override
            public void onSendKeyboardEvent(String action, String keyCodeToSend) {
                sendKeyboardEvent(action, keyCodeToSend);
            }

            @Override
            public void onSendMotionEvent(int actionType, FPoint fPoint) {
                sendMotionEvent(actionType, fPoint);
            }
        });

        // The cache model draws layout data (move directions, d-pad point, trackballs, mapping
        // map) from this class and sends its touches back through it.
        mapModeEventCacheModel = new MapModeEventCacheModel();
        mapModeEventCacheModel.setListener(new MapModeEventCacheModelListener() {
            @Override
            public PointCoord onButtonDirection() {
                return getButtonDirection();
            }

            @Override
            public FPoint onDpadPoint() {
                return getDpadPoint();
            }

            @Override
            public ConcurrentHashMap<Integer, PointCoord> onGetMappingEventMap() {
                // Reads eventMappingModel without a null check, so this callback needs
                // setEventMappingModel to have run first.
                return eventMappingModel.getMappingEventMap();
            }

            @Override
            public void onSendEvent(String content) {
                sendEvent(content);
            }

            @Override
            public boolean onSendMappingEvent(PointCoord coord, int actionType, int keyCode) {
                return sendMappingEvent(coord, actionType, keyCode);
            }

            @Override
            public void onSendMotionEvent(int actionType, FPoint fPoint) {
                sendMotionEvent(actionType, fPoint);
            }

            @Override
            public void onSendMotionEvent(int actionType, PointCoord coord) {
                sendMotionEvent(actionType, coord);
            }

            @Override
            public PointCoord onTrackBallL() {
                return getTrackBallL();
            }

            @Override
            public PointCoord onTrackBallR() {
                return getTrackBallR();
            }
        });

        // The keyboard model can start macros and query morePointIsRun through these callbacks,
        // sharing the same flag the key paths use.
        keyboardInputModel = new KeyboardInputModel();
        keyboardInputModel.setListener(new KeyboardInputModelListener() {
            @Override
            public void onCacheModeMapEvent(int actionType, float x, float y, PointCoord mapPointCoord) {
                cacheModeMapEvent(actionType, x, y, mapPointCoord);
            }

            @Override
            public void onCacheModeMapEvent2(int actionType, float x, float y, int keyCode) {
                cacheModeMapEvent2(actionType, x, y, keyCode);
            }

            @Override
            public void onCleanFnModeMapEvent(int fn, boolean moveDirection) {
                // Both arguments are ignored here: every Fn-marked entry in the cache is cleared,
                // not only the one for the given key.
                mapModeEventCacheModel.clearAllFnModeMapEvent();
            }

            @Override
            public boolean onEventSend(String content) {
                return sendEvent(content);
            }

            @Override
            public boolean onMorePointRun() {
                return morePointIsRun;
            }

            @Override
            public boolean onSendMorePointEvent(PointCoord mapPointCoord, int actionType) {
                return sendMorePointEvent(mapPointCoord, actionType);
            }

            @Override
            public void onSightBeadButtonClick() {
                clickSightBeadButton();
            }
        });

        joystickInputModel = new JoystickInputModel();
        joystickInputModel.setListener(new JoystickInputModelListener() {
            @Override
            public void onCacheModeMapEvent(int actionType, float x, float y, PointCoord mapPointCoord) {
                mapModeEventCacheModel.cacheModeMapEvent(actionType, x, y, mapPointCoord);
            }

            @Override
            public boolean onEventSend(String content) {
                return sendEvent(content);
            }

            @Override
            public void onGamePadModeDpadEvent(KeyEvent event, int keyCodeToSend) {
                gamePadModeDpadEvent(event, keyCodeToSend);
            }

            @Override
            public String onGamePadNumInBattle(String gamePadNum) {
                return getGamePadNumInBattle(gamePadNum);
            }

            @Override
            public void onGamePadStart(InputDevice inputDevice) {
                sendGamePadStart(inputDevice);
            }

            @Override
            public int onInputType() {
                return getInputType();
            }

            @Override
            public void onMappingProcessKey(KeyEvent event, int actionType) {
                mappingProcessKey(event, actionType);
            }

            @Override
            public boolean onMorePointIsRun() {
                return morePointIsRun;
            }

            @Override
            public void onMouseInputEvent(float breathLength, float breathAngle) {
                mouseInputEvent(breathLength, breathAngle);
            }

            @Override
            public float onMoveSpeed() {
                // Like onTrackBallRMove below, this reads eventMappingModel directly and needs
                // setEventMappingModel to have run first.
                return eventMappingModel.getMoveSpeed();
            }

            @Override
            public void onProcessDpadKey(KeyEvent event) {
                dpadInputModel.processDpadKey(event);
            }

            @Override
            public boolean onProcessKey2(KeyEvent event, int actionType) {
                return processKey2(event, actionType);
            }

            @Override
            public void onProcessMouseMove(KeyEvent event) {
                processMouseMove(event);
            }

            @Override
            public void onPutDownEventMap(String keyCode, String keyCodePress1) {
                putDownEventMap(keyCode, keyCodePress1);
            }

            @Override
            public void onPutMapModeEvent(String keyCode, String moveDirection) {
                mapModeEventCacheModel.put(keyCode, moveDirection);
            }

            @Override
            public void onRemoveDownEventMap(String keyCode) {
                removeDownEventMap(keyCode);
            }

            @Override
            public void onRemoveMapModeEvent(String view) {
                mapModeEventCacheModel.remove(view);
            }

            @Override
            public ScreenOrientation onScreenOrientation() {
                return getScreenOrientation();
            }

            @Override
            public boolean onTrackBallRMove() {
                return eventMappingModel.getTrackBallRMove();
            }

            @Override
            public PointCoord onTrackBallRZ() {
                return mTrackBallRZ;
            }
        });
        
        // Clears all six trigger flags so the first LT/RT press can be taken by either the key
        // path or the motion path.
        resetTriggerKeyHandledState();
    }

    /**
     * 触屏事件交给上层的 ARM 鼠标处理
     *
     * @return ARM 鼠标手势事件处理结果
     */
    private boolean armMouseHandleTouchEvent(MotionEvent event) {
        // Returns false when no listener is set, which onTouchEvent passes on as not consumed.
        if (listener != null) {
            return listener.onArmMouseHandleTouchEvent(event);
        } else {
            LogUtils.i(TAG, "armMouseHandleTouchEvent fail");
            return false;
        }
    }

    /**
     * 把按键按下标记为模拟手指按下
     *
     * @param actionType 按键按下或者抬起操作
     * @param origX      按下模拟手指 x 位置
     * @param origY      按下模拟手指 y 位置
     * @param keyCode    按下模拟手指按键对应的 KEY_CODE
     */
    private void cacheModeMapEvent2(int actionType, float origX, float origY, int keyCode) {
        mapModeEventCacheModel.cacheModeMapEvent2(actionType, origX, origY, keyCode);
    }

    /**
     * 清除 Fn 组合键按下事件的标记
     */
    private void clearAllFnModeMapEvent() {
        mapModeEventCacheModel.clearAllFnModeMapEvent();
    }

    /**
     * 清除手指按下事件的标记
     */
    private void clearAllMapModeEvent() {
        mapModeEventCacheModel.clearAllMapModeEvent();
    }

    /**
     * 清除方向键映射的按下事件
     */
    private void clearDpadMapDownEvent() {
        dpadInputModel.clearDpadMapDownEvent();
    }

    /**
     * 瞄准镜按钮点击
     */
    private void clickSightBeadButton() {
        if (listener != null) {
            listener.onSightBeadButtonClick();
        } else {
            LogUtils.i(TAG, "clickSightBeadButton fail");
        }
    }

    /**
     * 方向键的处理：根据当前映射模式处理方向键
     *
     * @param event      当前触发的事件
     * @param keyCodeToSend 转换为 PASS 侧所使用的 KEY_CODE
     */
    private void gamePadModeDpadEvent(KeyEvent event, int keyCodeToSend) {
        // Map mode hands the key to the d-pad model. Input mode first drops any d-pad touches left
        // down from map mode, then forwards a key-down only for a non-zero converted code, so a 0
        // code sends nothing. Any other keyboard mode does nothing.
        if (isKeyboardPadModeMap()) {
            processDpadKey(event);
        } else if (isKeyboardPadModeInput()) {
            clearDpadMapDownEvent();
            if (keyCodeToSend != 0) {
                sendKeyboardEvent("keyDown", keyCodeToSend);
            }
        }
    }

    /**
     * 获取移动键信息，包括 上/下/左/右 移动键
     *
     * @return 移动键信息
     */
    private PointCoord getButtonDirection() {
        // This and the following mapping-model getters log and return null (or false) when
        // setEventMappingModel has not run, so callers see the same result as for an unmapped key.
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getButtonDirection fail, eventMappingModel is null");
            return null;
        } else {
            return eventMappingModel.getButtonDirection();
        }
    }

    /**
     * @return 当前映射
     */
    private ButtonMappings getCurrentButtonMappings() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getCurrentButtonMappings fail, eventMappingModel is null");
            return null;
        } else {
            return eventMappingModel.getCurrentButtonMapping();
        }
    }

    /**
     * @return 触摸屏控制的方向键对应的坐标
     */
    private FPoint getDpadPoint() {
        if (dpadInputModel != null) {
            return dpadInputModel.getDpadPoint();
        } else {
            LogUtils.i(TAG, "getDpadPoint fail");
            return null;
        }
    }

    /**
     * @return 获取战斗中手柄的编号
     */
    private String getGamePadNumInBattle(String gamePadNum) {
        // Without a listener the given number is passed back unchanged.
        if (listener != null) {
            return listener.onGamePadNumInBattle(gamePadNum);
        } else {
            LogUtils.i(TAG, "getGamePadNumInBattle fail");
            return gamePadNum;
        }
    }

    /**
     * @return 获取输入设备的模式
     */
    private int getInputType() {
        // Defaults to input type 1 without a listener; onGenericMotionEvent runs trigger handling
        // only for type 1, and onKeyDown/onKeyUp handle it in their last branch.
        if (listener != null) {
            return listener.onInputType();
        } else {
            LogUtils.i(TAG, "setInputMode fail");
            return 1;
        }
    }

    /**
     * @return 获取悬浮键盘的模式
     */
    private int getKeyboardMode() {
        if (listener != null) {
            return listener.onKeyboardMode();
        } else {
            LogUtils.i(TAG, "getKeyboardMode fail");
            return KEYBOARDPAD_MODE_MAP;
        }
    }

    /**
     * 获取当前按键映射中该 KeyCode 对应的坐标
     *
     * @return 按键映射坐标
     */
    private PointCoord getMapPointCoord(int keyCode) {
        // Lookup in the current ButtonMappings, used by processKey; processKey2 uses
        // getMappingEvent instead.
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMapPointCoord fail, eventMappingModel is null");
            return null;
        } else {
            return eventMappingModel.getCurrentButtonMappingsPointCoord(keyCode);
        }
    }

    /**
     * 通过 keyCode 获取对应的按键信息
     *
     * @param keyCode 按钮对应的 KEY_CODE 值
     * @return 返回按钮对应的按键信息
     */
    private PointCoord getMappingEvent(int keyCode) {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMappingEvent fail, eventMappingModel is null");
            return null;
        } else {
            return eventMappingModel.getMappingEvent(keyCode);
        }
    }

    /**
     * 获取映射的版本号
     *
     * @return 映射版本号
     */
    private String getMappingVersion() {
        // A null result here, like an empty string, makes mappingProcessKey choose processKey.
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMappingVersion fail, eventMappingModel is null");
            return null;
        } else {
            return eventMappingModel.getMappingVersion();
        }
    }

    /**
     * @return 获取屏幕翻转模式
     */
    private ScreenOrientation getScreenOrientation() {
        if (listener != null) {
            return listener.onScreenOrientation();
        } else {
            LogUtils.i(TAG, "getScreenOrientation fail");
            return ScreenOrientation.LANDSCAPE;
        }
    }

    /**
     * 获取左侧摇杆的坐标位置
     *
     * @return 左侧摇杆坐标位置
     */
    private PointCoord getTrackBallL() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getTrackBallL fail, eventMappingModel is null");
            return null;
        } else {
            return eventMappingModel.getTrackBallL();
        }
    }

    /**
     * 获取右侧摇杆的坐标位置
     *
     * @return 右侧摇杆坐标位置
     */
    private PointCoord getTrackBallR() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getTrackBallR fail, eventMappingModel is null");
            return null;
        } else {
            return eventMappingModel.getTrackBallR();
        }
    }

    /**
     * 映射模式：处理 LT/RT 按键事件
     * 使用 motion event 将 LT/RT 模拟成按键事件
     *
     * @param event MotionEvent 事件
     */
    private void handleJoyStickTrigger(MotionEvent event) {
        // Converts analog trigger travel into discrete key events named KEYCODE_BUTTON_L2/R2,
        // tagged with the gamepad number. Any axis value above 0 counts as pressed, so no dead
        // zone is applied here.
        LogUtils.i(TAG, "motion event handle trigger event");
        if (event == null) {
            return;
        }
        InputDevice device = event.getDevice();
        if (device == null) {
            return;
        }
        InputDevice.MotionRange ltRange = null;
        InputDevice.MotionRange rtRange = null;
        // Prefers the LTRIGGER/RTRIGGER pair when the device reports a left-trigger range,
        // otherwise BRAKE/GAS. If the matching right range is missing, the null check below skips
        // both triggers.
        if (device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null) {
            ltRange = device.getMotionRange(MotionEvent.AXIS_LTRIGGER);
            rtRange = device.getMotionRange(MotionEvent.AXIS_RTRIGGER);
        } else if (device.getMotionRange(MotionEvent.AXIS_BRAKE) != null) {
            ltRange = device.getMotionRange(MotionEvent.AXIS_BRAKE);
            rtRange = device.getMotionRange(MotionEvent.AXIS_GAS);
        }

        String gamePadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
        if (ltRange != null && rtRange != null) {
            float ltAxis = event.getAxisValue(ltRange.getAxis());
            float rtAxis = event.getAxisValue(rtRange.getAxis());
            
            LogUtils.d(TAG, "ltAxis = " + ltAxis + ", rtAxis = " + rtAxis);
            
            if (ltAxis > 0) {
                // LT trigger is being pressed
                if (!ltDown && !ltKeyDownHandled) {
                    // A down is sent only if neither this path nor onKeyDown has claimed the
                    // press; ltMotionHandled marks this path as owner, so onKeyDown skips the key
                    // event and the release branch sends the up. For example an axis of 0.4 with
                    // all flags false sends "1" once; later samples of 0.7 land in the skipped
                    // branch until the axis returns to 0.
                    ltDown = true;
                    ltMotionHandled = true;
                    LogUtils.d(TAG, "LT is down (motion event), ltKeyDownHandled: " + ltKeyDownHandled);
                    sendKeyboardEvent("1", "KEYCODE_BUTTON_L2", gamePadNum);
                } else {
                    LogUtils.d(TAG, "LT motion event skipped, ltDown: " + ltDown + ", ltKeyDownHandled: " + ltKeyDownHandled);
                }
            } else {
                // LT trigger is released (ltAxis <= 0)
                if (ltDown && ltMotionHandled) {
                    // Releases only a press this path started. A press owned by onKeyDown
                    // (ltKeyDownHandled) leaves ltDown false, so its up comes from onKeyUp
                    // instead.
                    ltDown = false;
                    ltMotionHandled = false;
                    LogUtils.d(TAG, "LT is up (motion event), complete click cycle, reset state");
                    sendKeyboardEvent("0", "KEYCODE_BUTTON_L2", gamePadNum);
                }
            }
            
            if (rtAxis > 0) {
                // RT trigger is being pressed
                if (!rtDown && !rtKeyDownHandled) {
                    // Same ownership rules as LT, using rtKeyDownHandled and rtMotionHandled.
                    rtDown = true;
                    rtMotionHandled = true;
                    LogUtils.d(TAG, "RT is down (motion event), rtKeyDownHandled: " + rtKeyDownHandled);
                    sendKeyboardEvent("1", "KEYCODE_BUTTON_R2", gamePadNum);
                } else {
                    LogUtils.d(TAG, "RT motion event skipped, rtDown: " + rtDown + ", rtKeyDownHandled: " + rtKeyDownHandled);
                }
            } else {
                // RT trigger is released (rtAxis <= 0)
                if (rtDown && rtMotionHandled) {
                    // Releases only an RT press started here; a key-owned RT press is released by
                    // onKeyUp.
                    rtDown = false;
                    rtMotionHandled = false;
                    LogUtils.d(TAG, "RT is up (motion event), complete click cycle, reset state");
                    sendKeyboardEvent("0", "KEYCODE_BUTTON_R2", gamePadNum);
                }
            }
        }
    }

    /**
     * @return 判断当前是否有键盘映射
     */
    private boolean hasKeyboardMappingEvent() {
        // True only when the keyboard map exists and has entries; an empty map counts as no
        // mapping.
        if (eventMappingModel == null) {
            return false;
        } else {
            return eventMappingModel.getKeyboardEventMap() != null && !eventMappingModel.getKeyboardEventMap().isEmpty();
        }
    }

    /**
     * @return 判断当前是否有映射
     */
    private boolean hasMappingEvent() {
        // True only when the mapping-event map exists and has entries; processKey2 stops at once
        // when this is false.
        if (eventMappingModel == null) {
            return false;
        } else {
            return eventMappingModel.getMappingEventMap() != null && !eventMappingModel.getMappingEventMap().isEmpty();
        }
    }

    /**
     * @return 判断当前是否有瞄准镜的坐标
     */
    private boolean hasSightBeadCoord() {
        // Needs both the mapping model and its button mapping util. onKeyDown clicks the sight
        // bead button on a mouse right click only when this is false.
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "hasSightBeadCoord fail, eventMappingModel is null");
            return false;
        } else {
            if (eventMappingModel.getButtonMappingUtil() != null) {
                return eventMappingModel.getButtonMappingUtil().mSightbBeadCoord != null;
            } else {
                LogUtils.i(TAG, "hasSightBeadCoord fail, ButtonMappingUtil is null");
                return false;
            }
        }
    }

    /**
     * 判断是否拦截该按键
     *
     * @param keyCode KEY_CODE
     * @return 返回是否拦截
     */
    private boolean interceptKey(int keyCode) {
        // Without a listener nothing is intercepted, so the key goes on to be forwarded.
        if (listener != null) {
            return listener.isInterceptKey(keyCode);
        } else {
            LogUtils.i(TAG, "interceptKey fail");
            return false;
        }
    }

    /**
     * @param event 决定是否是在战斗中把当前事件抛给上层处理
     * @return true 处理此事件，false 不处理此事件
     */
    private boolean isBattleHandleEvent(int keyCode, KeyEvent event) {
        // In input type 6 a true result means the listener took the key, and onKeyDown/onKeyUp
        // stop there.
        if (listener != null) {
            return listener.onBattleHandleEvent(keyCode, event);
        } else {
            LogUtils.i(TAG, "isBattleHandleEvent fail");
            return false;
        }
    }

    /**
     * 判断悬浮键盘当前是否为输入模式
     *
     * @return true 悬浮键盘当前为输入模式
     */
    private boolean isKeyboardPadModeInput() {
        return getKeyboardMode() == KEYBOARDPAD_MODE_INPUT;
    }

    /**
     * 判断悬浮键盘当前是否为映射模式
     *
     * @return true 悬浮键盘当前为映射模式
     */
    private boolean isKeyboardPadModeMap() {
        return getKeyboardMode() == KEYBOARDPAD_MODE_MAP;
    }

    /**
     * @return true 是否监听鼠标悬停的 HOVER_MOVE 事件
     */
    private boolean isListenHover() {
        if (listener != null) {
            return listener.onListenHover();
        } else {
            LogUtils.i(TAG, "isListenHover fail");
            return false;
        }
    }

    /**
     * @return 判断当前游戏是否是原生方向键
     */
    private boolean isNativeDpadGame() {
        if (listener != null) {
            return listener.onNativeDpadGame();
        } else {
            LogUtils.i(TAG, "isNativeDpadGame fail");
            return false;
        }
    }

    /**
     * 根据映射版本处理映射模式键盘处理
     *
     * @param event      当前触发的事件
     * @param actionType 事件是按下(1)或者抬起(2)
     */
    private void mappingProcessKey(KeyEvent event, int actionType) {
        // A null or empty mapping version selects processKey, which looks keys up in the current
        // ButtonMappings; any version string selects processKey2, which adds Fn combinations and
        // multi-point macros.
        LogUtils.e(TAG, "onKeyDown -----------:" + "mappingProcessKey  mappingVersion" + getMappingVersion());
        if (TextUtils.isEmpty(getMappingVersion())) {
            processKey(event, actionType);
        } else {
            processKey2(event, actionType);
        }
    }

    /**
     * 鼠标右键点击，将鼠标右键转换为回退操作，并把此事件抛给上层处理
     */
    private void mouseBackEvent() {
        if (listener != null) {
            listener.onMouseBackEvent();
        } else {
            LogUtils.i(TAG, "mouseBackEvent fail");
        }
    }

    /**
     * 鼠标移动事件
     *
     * @param breathAngle  移动事件的角度
     * @param breathLength 移动事件的长度
     */
    private void mouseInputEvent(float breathAngle, float breathLength) {
        if (listener != null) {
            listener.onMouseInputEvent(breathAngle, breathLength);
        } else {
            LogUtils.i(TAG, "mouseInputEvent fail");
        }
    }

    /**
     * 处理方向键
     *
     * @param event 输入事件
     */
    private void processDpadKey(KeyEvent event) {
        dpadInputModel.processDpadKey(event);
    }

    /**
     * 处理摇杆操作
     *
     * @param event     输入事件
     * @param historyPos 事件的历史位置，-1 为当前位置
     */
    private void processJoystickInput(MotionEvent event, int historyPos) {
        joystickInputModel.processJoystickInput(event, historyPos);
    }

    /**
     * 映射模式：处理按键事件
     *
     * @param event      当前触发的事件
     * @param actionType 事件是按下(1)或者抬起(2)
     */
    private boolean processKey(KeyEvent event, int actionType) {
        ButtonMappings currentMapping = getCurrentButtonMappings();
        if (event.getRepeatCount() != 0) {
            return false;
        }
        if (currentMapping == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        // The mapping's Fn button only toggles mFnDown and sends no touch.
        if (currentMapping.buttonFn == keyCode) {
            if (actionType == 1) {
                mFnDown = true;
            } else {
                mFnDown = false;
            }
            return true;
        }

        PointCoord coord = getMapPointCoord(keyCode);
        if (coord == null) {
            return false;
        }
        if (getTrackBallR() == null) {
            if (actionType == 1) {
                if (mTrackBallRZ.keyCode == 0) {
                    mTrackBallRZ.x = mTrackBallRZ.oX = coord.x;
                    mTrackBallRZ.y = mTrackBallRZ.oY = coord.y;
                    mTrackBallRZ.keyCode = keyCode;

                }
            } else if (actionType == 2) {
                if (mTrackBallRZ.keyCode == keyCode) {
                    mTrackBallRZ.keyCode = 0;
                    sendMotionEvent(actionType, new FPoint(mTrackBallRZ.x, mTrackBallRZ.y));
                    cacheModeMapEvent(actionType, mTrackBallRZ.x, mTrackBallRZ.y, null);
                    return true;
                }
            }
        }

        // A press still falls through to here and is sent at the mapped point; the cache is
        // updated only when the listener reports the send succeeded.
        boolean isSend = sendMotionEvent(actionType, coord);
        if (isSend) {
            mapModeEventCacheModel.cacheModeMapEvent(actionType, coord.x, coord.y, null);
        }
        return isSend;
    }

    /**
     * 带映射版本的映射模式：处理按键事件，支持 Fn 组合键和多指操作
     *
     * @param event      当前触发的事件
     * @param actionType 事件是按下(1)或者抬起(2)
     */
    private boolean processKey2(KeyEvent event, int actionType) {
        // Always returns false, so callers never treat the key as consumed here. Repeats and an
        // empty or missing mapping map end it at once.
        if (event.getRepeatCount() != 0 || !hasMappingEvent()) {
            LogUtils.i(TAG, "processKey2 return, not mapping");
            return false;
        }
        int keyCode = event.getKeyCode();
        PointCoord coord = getMappingEvent(keyCode);
        if (coord == null) {
            LogUtils.i(TAG, "processKey2 return, coord is null, keyCode is not mapping");
            return false;
        }
        boolean isBreak = false;
        // An Fn key never sends a touch itself: it only updates fnList and mFnDown, and on release
        // clears cached Fn combinations through cleanFnModeMapEvent(keyCode, true).
        if (coord.isFn) {
            if (actionType == 1) {
                mFnDown = true;
                fnList.add(keyCode);
            } else {
                // A released Fn key is removed from fnList wherever it sits. mFnDown stays
                // set until fnList is empty.
                if (fnList.contains(keyCode)) {
                    // remove(Integer) removes by value; remove(int) would treat keyCode as an
                    // index.
                    fnList.remove(Integer.valueOf(keyCode));
                    cleanFnModeMapEvent(keyCode, true);
                }
                if (fnList.isEmpty()) {
                    mFnDown = false;
                }
            }
            return false;
        } else {
            if (actionType == 1) {
                // With Fn held, the combination with each held Fn key is tried, from the most
                // recently pressed back to the first.
                if (mFnDown) {
                    int i = fnList.size();
                    while (i > 0) {
                        int preKeyCode = fnList.get(i - 1);
                        int start = preKeyCode * 1000;
                        // Fn 组合键的映射键值为 Fn 键值 * 1000 + 当前键值
                        int fnKeyCode = start + keyCode;
                        // E.g. Fn key 102 held and key 96 pressed gives 102 * 1000 + 96 = 102096.
                        // A combination with a point list starts a macro, which sets
                        // morePointIsRun so later tries are skipped. Otherwise sendMappingEvent is
                        // called even when coord is null, in which case sendMotionEvent sends
                        // nothing; isBreak then stops the plain-key send after the loop.
                        coord = getMappingEvent(fnKeyCode);
                        if (coord != null && coord.pointList != null && coord.pointList.size() > 0 && !morePointIsRun) {
                            sendMorePointEvent(coord, actionType);
                        } else if (!morePointIsRun) {
                            sendMappingEvent(coord, actionType, fnKeyCode);
                            isBreak = true;
                        }
                        i--;
                    }
                    // Execution passes here with Fn down only when no combination was tried, e.g.
                    // fnList empty; then the original coord is sent with the pressed key code.
                    if (isBreak || morePointIsRun) {
                        return false;
                    }
                } else {
                    // Without Fn, a key whose mapping has a point list starts a macro on press,
                    // and while a macro runs plain keys are ignored. Otherwise the mapping's own
                    // keyCode is sent, not the pressed one.
                    if (coord.pointList != null && coord.pointList.size() > 0 && !morePointIsRun) {
                        sendMorePointEvent(coord, actionType);
                        return false;
                    }
                    if (morePointIsRun) {
                        return false;
                    }
                    keyCode = coord.keyCode;
                }
                sendMappingEvent(coord, actionType, keyCode);
            } else {
                // Releases send no touch up here: cleanFnModeMapEvent(keyCode, false) lets the
                // cache model end whatever this key started. It is skipped while a macro runs.
                if (!morePointIsRun) {
                    cleanFnModeMapEvent(keyCode, false);
                }
            }
            return false;
        }
    }

    /**
     * 判断按下方向键时，是移动鼠标还是发送事件给远端手机
     *
     * @param event 按下事件
     */
    private void processMouseMove(KeyEvent event) {
        if (listener != null) {
            listener.onProcessMouseMove(event);
        } else {
            LogUtils.i(TAG, "processMouseMove(KeyEvent) fail");
        }
    }

    /**
     * 处理鼠标移动事件
     *
     * @param event     触屏事件
     * @param historyPos 事件的历史位置，-1 为当前位置
     */
    private void processMouseMove(MotionEvent event, int historyPos) {
        if (listener != null) {
            listener.onProcessMouseMove(event, historyPos);
        } else {
            LogUtils.i(TAG, "processMouseMove(KeyEvent, historyPos) fail");
        }
    }

    /**
     * @param keyCode       按键编码
     * @param keyPressValue 按键信息
     */
    private void putDownEventMap(String keyCode, String keyPressValue) {
        if (listener != null) {
            listener.onPutDownEventMap(keyCode, keyPressValue);
        } else {
            LogUtils.i(TAG, "putDownEventMap fail");
        }
    }

    /**
     * @param keyCode 移除按下的键值
     */
    private void removeDownEventMap(String keyCode) {
        if (listener != null) {
            listener.onRemoveDownEventMap(keyCode);
        } else {
            LogUtils.i(TAG, "removeDownEventMap fail");
        }
    }

    /**
     * 重置LT/RT按键处理状态，避免重复事件
     */
    private void resetTriggerKeyHandledState() {
        // Called from the constructor and clearKeyDown. After it, a trigger held at that moment
        // gets no up event from either path, because both release checks need flags this clears.
        LogUtils.d(TAG, "resetTriggerKeyHandledState: reset all LT/RT key states");
        ltKeyDownHandled = false;
        rtKeyDownHandled = false;
        ltMotionHandled = false;
        rtMotionHandled = false;
        ltDown = false;
        rtDown = false;
    }

    /**
     * 发送方向键映射的按键信息
     *
     * @param keyCode 按键编码
     * @param keyType 0 按下，1 抬起
     * @param values  按键名称
     */
    private void sendDpadKey(int keyCode, int keyType, String values) {
        dpadInputModel.sendDpadKey(keyCode, keyType, values);
    }

    /**
     * 向上层发送事件内容
     *
     * @param content 需要发送的内容
     */
    private boolean sendEvent(String content) {
        if (listener != null) {
            return listener.onEventSend(content);
        } else {
            LogUtils.i(TAG, "sendEvent fail");
            return false;
        }
    }

    /**
     * 通知上层手柄开始操作
     *
     * @param inputDevice 手柄的数据
     */
    private void sendGamePadStart(InputDevice inputDevice) {
        if (listener != null) {
            listener.onGamePadStart(inputDevice);
        } else {
            LogUtils.i(TAG, "sendGamePadStart fail");
        }
    }

    /**
     * 发送当前用户实际操作所用的输入设备
     *
     * @param operationType 输入设备类型
     * @param operationMode 操作模式
     */
    private void sendInputDevice(int operationType, int operationMode) {
        // Reports which device category the user is operating; callers pass 1, 2, 3 or 9 as the
        // type, always with mode 1.
        if (listener != null) {
            listener.onInputDeviceSend(operationType, operationMode);
        } else {
            LogUtils.i(TAG, "sendInputDevice fail");
        }
    }

    /**
     * 发送键盘事件
     *
     * @param keyType           按键类型
     * @param keyCodeToSend        转换为 PASS 侧所使用的 KEY_CODE
     */
    private void sendKeyboardEvent(String keyType, int keyCodeToSend) {
        // Sends a converted PASS code; callers use "keyDown" and "keyUp" as the type.
        if (listener != null) {
            listener.onKeyboardEvent(keyType, keyCodeToSend);
        } else {
            LogUtils.i(TAG, "sendKeyboardEvent fail");
        }
    }

    /**
     * 根据当前按键编码或者重新编码后的按键编码，发送给远端控制信息
     *
     * @param keyType           按键类型
     * @param keyCodeToSend        按键编码
     */
    private void sendKeyboardEvent(String keyType, String keyCodeToSend) {
        if (listener != null) {
            listener.onKeyboardEvent(keyType, keyCodeToSend);
        } else {
            LogUtils.i(TAG, "sendKeyboardEvent fail");
        }
    }

    /**
     * 根据当前按键编码或者重新编码后的按键编码，发送给远端控制信息
     *
     * @param keyType           按键类型
     * @param keyCodeToSend        按键编码
     * @param originKeyCode 手柄编号
     */
    private void sendKeyboardEvent(String keyType, String keyCodeToSend, String originKeyCode) {
        // Used for keys without a PASS code: the key is sent by its Android name with the gamepad
        // number as the third argument; callers pass "1" for down and "0" for up.
        if (listener != null) {
            listener.onKeyboardEvent(keyType, keyCodeToSend, originKeyCode);
        } else {
            LogUtils.i(TAG, "sendKeyboardEvent fail");
        }
    }

    /**
     * @param coord      需要发送目标端的坐标，由 x，y坐标组成
     * @param actionType 1 按下，2 抬起
     * @param keyCode    需要发送的按键编码
     * @return 返回发送是否成功
     */
    private boolean sendMappingEvent(PointCoord coord, int actionType, int keyCode) {
        LogUtils.e(TAG, "onKeyDown -----------:cleanFnModeMapEvent 0" + keyCode + " coord: " + coord
                + " actionType" + actionType + " mTrackBallR==null：" + (getTrackBallR() == null));
        if (coord != null && getTrackBallR() == null) {
            if (actionType == 1) {
                if (mTrackBallRZ.keyCode == 0) {
                    mTrackBallRZ.x = mTrackBallRZ.oX = coord.x;
                    mTrackBallRZ.y = mTrackBallRZ.oY = coord.y;
                    mTrackBallRZ.keyCode = coord.keyCode;

                }
            } else if (actionType == 2) {
                if (mTrackBallRZ.keyCode == coord.keyCode) {
                    mTrackBallRZ.keyCode = 0;
                    sendMotionEvent(actionType, new FPoint(mTrackBallRZ.x, mTrackBallRZ.y));
                    mapModeEventCacheModel.cacheModeMapEvent(actionType, mTrackBallRZ.x, mTrackBallRZ.y, null);
                    cacheModeMapEvent2(actionType, coord.x, coord.y, keyCode);
                    LogUtils.d(TAG, "cacheModeMapEvent" + " cacheModeMapEvent2");
                    return true;
                }
            }
        }
        boolean isSend = sendMotionEvent(actionType, coord);
        if (isSend && coord != null) {
            cacheModeMapEvent2(actionType, coord.x, coord.y, keyCode);
            LogUtils.d(TAG, "cacheModeMapEvent2");
        }
        return isSend;
    }

    /**
     * 多指发送
     *
     * @param coord      多指操作的坐标信息
     * @param actionType 触发的事件，按下或者抬起
     * @return 始终返回 false
     */
    private boolean sendMorePointEvent(PointCoord coord, int actionType) {
        // Only a press starts a macro. The flag is set before the caches are cleared and the
        // thread starts, so input arriving meanwhile is already blocked. Releases do nothing, and
        // the macro plays to its end whether or not the key is still held.
        if (actionType == 1) {
            setMorePointIsRun(true);
            clearAllMapModeEvent();
            clearAllFnModeMapEvent();
            MorePointThread thread = new MorePointThread(coord);
            thread.setMapModeEventCacheModel(mapModeEventCacheModel);
            thread.start();
        }
        return false;
    }

    /**
     * 向上层发送点击事件
     *
     * @param actionType 1 按下，2 抬起，3 移动
     * @param fPoint     事件点击的位置
     * @return 事件是否发送成功
     */
    private boolean sendMotionEvent(int actionType, FPoint fPoint) {
        // The content format comes from MotionEventUtil; success is whatever the listener's
        // onEventSend returns, or false with no listener.
        String content = MotionEventUtil.getSendMotionEventContent(actionType, fPoint);
        return sendEvent(content);
    }

    /**
     * 向上层发送点击事件
     *
     * @param actionType 1 按下，2 抬起，3 移动
     * @param coord      需要点击的位置，该事件由 keyCode 转换而来
     * @return 事件是否发送成功
     */
    private boolean sendMotionEvent(int actionType, PointCoord coord) {
        if (coord != null) {
            return sendMotionEvent(actionType, new FPoint(coord.x, coord.y));
        } else {
            LogUtils.d(TAG, "sendMotionEvent fail, PointCoord is null");
            return false;
        }
    }

    /**
     * 把当前映射中，按键映射为模拟用户触屏操作
     *
     * @param actionType 按键按下或者抬起操作
     * @param origX      按下模拟手指 x 位置
     * @param origY      按下模拟手指 y 位置
     * @param coord      按下模拟手指按键对应的坐标系信息
     */
    public void cacheModeMapEvent(int actionType, float origX, float origY, PointCoord coord) {
        mapModeEventCacheModel.cacheModeMapEvent(actionType, origX, origY, coord);
    }

    /**
     * 清除 Fn 组合键按下事件的标记
     *
     * @param keyCode  按键编码
     */
    public void cleanFnModeMapEvent(int keyCode, boolean isResult) {
        mapModeEventCacheModel.cleanFnModeMapEvent(keyCode, isResult);
    }

    /**
     * 清除按下事件保存信息
     */
    public void clearKeyDown() {
        // Drops all cached finger and Fn marks, the keyboard model's pressed keys and the trigger
        // flags. It does not touch mTrackBallRZ, fnList, mFnDown or morePointIsRun.
        mapModeEventCacheModel.clearAllMapModeEvent();
        mapModeEventCacheModel.clearAllFnModeMapEvent();
        keyboardInputModel.clearKeyDown();
        resetTriggerKeyHandledState(); // Reset LT/RT state when clearing all key states
    }

    /**
     * @return 判断多点是否正在运行
     */
    public boolean isMorePointIsRun() {
        return morePointIsRun;
    }

    /**
     * 处理鼠标悬停与摇杆移动事件
     *
     * @param event 触屏事件
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        LogUtils.d(TAG, " onGenericMotionEvent event#" + event);

        // The controller report and the mouse input-device report come before the macro check, so
        // they still run while a multi-point macro is active.
        SwitchControllerManager.getInstance().reportGamePadDeviceInfo(event);

        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
            sendInputDevice(2, 1);
        }
        if (morePointIsRun) {
            return false;
        }
        // 鼠标监听悬停
        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE && isListenHover()) {
            // Handled only when the listener asks for hover.
            LogUtils.d(TAG, "=============" + "onGenericMotionEvent" + "--------processMouseMove");
            // 先处理历史坐标，再处理当前坐标
            final int historySize = event.getHistorySize();
            // Batched history samples are replayed oldest first (index 0 upward), then the current
            // sample as -1, so intermediate movement is passed on in order.
            for (int i = 0; i < historySize; i++) {
                processMouseMove(event, i);
            }
            processMouseMove(event, -1);
            return true;
        } else if (HmInputDeviceManager.isJoyStick(event) && event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each joystick move reports the gamepad start and device type, then replays history
            // the same way as the hover path.
            sendGamePadStart(event.getDevice());
            sendInputDevice(3, 1);
            final int historySize = event.getHistorySize();
            for (int i = 0; i < historySize; i++) {
                processJoystickInput(event, i);
            }
            processJoystickInput(event, -1);

            // Only input type 1 derives LT/RT key events from the same motion event.
            if (1 == getInputType()) {
                // handle LT/RT trigger events
                handleJoyStickTrigger(event);
            }
            return true;
        }
        // Other actions, such as joystick events that are not ACTION_MOVE, are returned unhandled.
        return false;
    }

    /**
     * 处理键盘接口事件，对 KeyEvent 进行处理，统一处理触屏映射时按键的处理，以及如果是触屏事件传输
     *
     * @param keyCode 按键编码
     * @param event   KeyEvent 事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d(TAG, "onKeyDown -----------: " + keyCode + ", " + event.getKeyCode() + "\n" + " event: " + event.getKeyCharacterMap() + "\n" + " characters: " + event.getCharacters() + "\n" + " unicode: " + event.getUnicodeChar() + "\n" + " source: " + event.getSource() + "\n" + " string: " + event.toString() + "\n" + " scan: " + event.getScanCode() + "\n" + " number: " + event.getNumber());
        LogUtils.d(TAG, "onKeyDown -----------: " + keyCode + " mCurrentInputMode, " + getInputType());
        // Input type 7 ignores all keys; returning false leaves the event to the caller.
        if (7 == getInputType()) {
            return false;
        }

        // The device category is reported before any other handling: for BACK it comes from the
        // event source, for other keys from the gamepad and device checks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (HmInputDeviceManager.isJoyStick(event)) {
                sendInputDevice(3, 1);
            } else if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                sendInputDevice(2, 1);
            } else {
                sendInputDevice(1, 1);
            }
        } else {
            LogUtils.d(TAG, "onkeydown inputdevice1 " + event.getDevice() + " name:" + ((event.getDevice() != null) ? event.getDevice().getName() : ""));
            LogUtils.d(TAG, "onkeydown inputdevice2 " + event.getSource());
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendInputDevice(3, 1);
            } else {
                if (InputDeviceUtil.isRemoteControlDevice(keyCode, event)) {
                    sendInputDevice(1, 1);
                } else if (InputDeviceUtil.isMouseOrKeyboardDevice(keyCode, event)) {
                    sendInputDevice(2, 1);

                } else {
                    sendInputDevice(9, 1);
                }
            }
        }

        switch (keyCode) {
            // ESCAPE is returned unhandled and never forwarded.
            case KeyEvent.KEYCODE_ESCAPE:
                return false;
            case KeyEvent.KEYCODE_BACK:
                // A mouse BACK is a right click. In a native d-pad game with a mapping stored
                // under 991, it becomes a d-pad key down for that mapping's toKeyCode and is
                // consumed.
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    PointCoord mapPointCoord = getMappingEvent(991);
                    if (isNativeDpadGame() && mapPointCoord != null) {
                        sendDpadKey(mapPointCoord.toKeyCode, 0, KeyEvent.keyCodeToString(23));
                        LogUtils.d(TAG, "hmcprequest ==" + "sendEventContent = 鼠标右键映射---down " + mapPointCoord.toKeyCode);
                        return true;
                    }
                }
                // Otherwise a mouse right click is consumed: it clicks the sight bead button when
                // the mapping has no sight bead point, then goes to the listener as a back event.
                // A BACK from other sources falls through into the d-pad case.
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    if (!hasSightBeadCoord()) {
                        clickSightBeadButton();
                    }
                    mouseBackEvent(); // 鼠标右键事件抛给上层处理
                    return true;
                }
                // fall through
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // In input type 4 the first press of a direction key also drives the d-pad touch
                // emulation; this runs in addition to the mode handling below, not instead of it.
                if (getInputType() == 4 && event.getRepeatCount() <= 0 && KeyMapUtil.isDirectionKey(keyCode)) {
                    dpadInputModel.processDpadInput(keyCode, 1, getButtonDirection(),
                            getDpadPoint());
                }
                break;
        }
        // A converted code of 0 means there is no PASS key for it; the branches below then either
        // drop the key or send it by name.
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        LogUtils.d(TAG, "keyCodeToSend:" + keyCodeToSend + " mCurrentInputMode: " + getInputType());
        if (getInputType() == 4) {
            //KeyEvent映射模式
            if (KeyEvent.isGamepadButton(keyCode)) {
                // In input type 4 gamepad buttons always go through the mapping-version selection
                // and are never forwarded as keys.
                sendGamePadStart(event.getDevice());
                LogUtils.e(TAG, "onKeyDown -----------:" + "KeyEvent.isGamepadButton(keyCode) " + keyCode);
                mappingProcessKey(event, 1);
                return false;
            }
            //悬浮键盘映射模式
            if (KeyMapUtil.isDpadNumKey(event) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Number and d-pad keys that are not from a keyboard are mapped like gamepad
                // buttons. Keyboard ones follow the floating keyboard: map mode sends them to the
                // keyboard model, input mode with a non-zero code falls through to the key-down at
                // the end, and anything else is dropped.
                if (!KeyMapUtil.isKeyboardEvent(event)) {
                    mappingProcessKey(event, 1);
                    return false;
                }
                if (getKeyboardMode() == KEYBOARDPAD_MODE_MAP) {
                    keyboardInputModel.processKeyboard(event, 1);
                    return false;
                }
                if (getKeyboardMode() != KEYBOARDPAD_MODE_INPUT || keyCodeToSend == 0) {
                    return false;
                }
            } else {
                // Other keys follow the same keyboard-mode rule.
                if (getKeyboardMode() == KEYBOARDPAD_MODE_MAP) {
                    keyboardInputModel.processKeyboard(event, 1);
                    return false;
                }
                if (getKeyboardMode() != KEYBOARDPAD_MODE_INPUT || keyCodeToSend == 0) {
                    return false;
                }
            }
        } else if (getInputType() == 2) {
            // Input type 2 drives the pointer: gamepad A and direction keys go to
            // processMouseMove, with A, centre and Enter taken only on their first press so
            // holding them reaches processMouseMove once. Nothing is forwarded.
            if (KeyEvent.isGamepadButton(keyCode)) {
                LogUtils.e(TAG, "onKeyDown -----------:" + "KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BUTTON_A && event.getRepeatCount() == 0) {
                    processMouseMove(event);
                }
            } else {
                if (KeyMapUtil.isDirectionKey(keyCode)) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getRepeatCount() == 0) {
                            processMouseMove(event);
                        }
                    } else {
                        processMouseMove(event);
                    }
                }
            }
            return false;
        } else if (getInputType() == 5) {
            // Input type 5 follows the floating keyboard mode: map mode goes to the d-pad model;
            // input mode drops pending d-pad touches and forwards a non-zero code.
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendGamePadStart(event.getDevice());
            }
            //悬浮键盘映射模式
            if (isKeyboardPadModeMap()) {
                processDpadKey(event);
                return false;
            }
            if (!isKeyboardPadModeInput()) {
                return false;
            }
            clearDpadMapDownEvent();
            if (keyCodeToSend == 0) {
                return false;
            }
        } else if (getInputType() == 6) {
            // Input type 6 gives the listener the first say. A key with no PASS code is sent by
            // its Android name ("1" for down) with the device's gamepad number, and intercepted
            // keys are dropped.
            if (isBattleHandleEvent(keyCode, event)) {
                return false;
            }
            if (keyCodeToSend == 0) {
                String gamePadNumInBattle = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                sendKeyboardEvent("1", KeyEvent.keyCodeToString(event.getKeyCode()),
                        gamePadNumInBattle);
                return false;
            } else if (interceptKey(keyCode)) {
                return false;
            }
        } else {
            // Handle LT/RT trigger events with improved logic
            if (keyCodeToSend == 0 && (keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_BUTTON_R2)) {
                // Check if motion event has already handled this trigger
                boolean motionAlreadyHandled = (keyCode == KeyEvent.KEYCODE_BUTTON_L2 && ltMotionHandled) ||
                                             (keyCode == KeyEvent.KEYCODE_BUTTON_R2 && rtMotionHandled);
                
                // Only L2/R2 with no PASS code land here. The key is sent only if the motion path
                // has not claimed this press; sending marks it key-owned, which stops
                // handleJoyStickTrigger from sending a second down and lets onKeyUp send the up.
                // Example: the key event arrives first, L2 is sent as "1" and ltKeyDownHandled
                // set, so a later axis sample of 0.9 is skipped.
                if (!motionAlreadyHandled) {
                    LogUtils.i(TAG, "key event handle trigger event down");
                    String gamePadNumInBattle = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                    sendKeyboardEvent("1", KeyEvent.keyCodeToString(event.getKeyCode()),
                            gamePadNumInBattle);
                    
                    // Mark this trigger as handled by key event
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
                        ltKeyDownHandled = true;
                        LogUtils.d(TAG, "LT key down handled by onKeyDown");
                    } else {
                        rtKeyDownHandled = true;
                        LogUtils.d(TAG, "RT key down handled by onKeyDown");
                    }
                } else {
                    LogUtils.i(TAG, "key event LT/RT already handled by motion event, skip key event");
                }
                return false;
            } else {
                // Every other key without a PASS code is sent by name, intercepted keys are
                // dropped, and the rest reach the key-down below.
                if (keyCodeToSend == 0) {
                    String gamePadNumInBattle = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                    sendKeyboardEvent("1", KeyEvent.keyCodeToString(event.getKeyCode()),
                            gamePadNumInBattle);
                    return false;
                } else if (interceptKey(keyCode)) {
                    return false;
                }
            }
        }
        // Only paths that did not return earlier forward the PASS code; onKeyDown returns true
        // only for the mouse right-click cases above.
        sendKeyboardEvent("keyDown", keyCodeToSend);
        return false;
    }

    /**
     * 处理键盘接口事件，对 KeyEvent 进行处理
     *
     * @param keyCode 按键编码
     * @param event   KeyEvent 事件
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.d(TAG, "onKeyUp -----------: " + keyCode);
        // Mirrors onKeyDown with up values ("0", action 2, "keyUp"), but reports no input device
        // and does not filter repeats.
        if (7 == getInputType()) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
                return false;
            case KeyEvent.KEYCODE_BACK:
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    PointCoord mapPointCoord = getMappingEvent(991);
                    if (isNativeDpadGame() && mapPointCoord != null) {
                        // A right-click release in a native d-pad game sends the matching d-pad up
                        // and is consumed; other mouse BACK releases fall through and are handled
                        // like any other key.
                        sendDpadKey(mapPointCoord.toKeyCode, 1, KeyEvent.keyCodeToString(23));
                        LogUtils.d(TAG, "hmcprequest ==" + "sendEventContent = 鼠标右键映射---up " + mapPointCoord.toKeyCode);
                        return true;
                    }
                }
                // fall through
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Direction-key releases in input type 4 always reach the d-pad model, without the
                // repeat and direction checks used on press.
                if (getInputType() == 4) {
                    dpadInputModel.processDpadInput(keyCode, 2, getButtonDirection(),
                            getDpadPoint());
                }
                break;
        }
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        if (getInputType() == 4) {
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendGamePadStart(event.getDevice());
                LogUtils.e(TAG, "onKeyup -----------:" + "KeyEvent.isGamepadButton(keyCode) " + keyCode);
                mappingProcessKey(event, 2);
                return false;
            }
            //悬浮键盘映射模式
            if (KeyMapUtil.isDpadNumKey(event) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                LogUtils.e(TAG, "onKeyup  isNumKey(keyCode) -----------: mCurrentInputMode == GAMEPAD_MODE_MAP");
                if (!KeyMapUtil.isKeyboardEvent(event)) {
                    mappingProcessKey(event, 2);
                    return false;
                }
                if (getKeyboardMode() == KEYBOARDPAD_MODE_MAP) {
                    keyboardInputModel.processKeyboard(event, 2);
                    return false;
                }
                if (getKeyboardMode() != KEYBOARDPAD_MODE_INPUT || keyCodeToSend == 0) {
                    return false;
                }
            } else {
                if (getKeyboardMode() == KEYBOARDPAD_MODE_MAP) {
                    keyboardInputModel.processKeyboard(event, 2);
                    return false;
                }
                if (getKeyboardMode() != KEYBOARDPAD_MODE_INPUT || keyCodeToSend == 0) {
                    return false;
                }
            }
        } else if (getInputType() == 2) {
            if (KeyEvent.isGamepadButton(keyCode)) {
                LogUtils.e(TAG, "onKeyup -----------:" + "KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                // A is passed to processMouseMove on release as well as press, so both edges of
                // the press reach it.
                if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                    processMouseMove(event);
                }
            } else {
                if (KeyMapUtil.isDirectionKey(keyCode)) {
                    processMouseMove(event);
                }
            }
            return false;
        } else if (getInputType() == 5) {
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendGamePadStart(event.getDevice());
            }
            //悬浮键盘映射模式
            if (isKeyboardPadModeMap()) {
                processDpadKey(event);
                return false;
            }
            if (!isKeyboardPadModeInput()) {
                return false;
            }
            clearDpadMapDownEvent();
            if (keyCodeToSend == 0) {
                return false;
            }
        } else if (getInputType() == 6) {
            if (isBattleHandleEvent(keyCode, event)) {
                return false;
            }
            if (keyCodeToSend == 0) {
                String gamePadNumInBattle = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                sendKeyboardEvent("0", KeyEvent.keyCodeToString(event.getKeyCode()),
                        gamePadNumInBattle);
                return false;
            } else {
                if (interceptKey(keyCode)) {
                    return false;
                }
            }
        } else {
            // Handle LT/RT trigger key up events with improved logic
            if (keyCodeToSend == 0 && (keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_BUTTON_R2)) {
                // Only send key up event if key down was handled
                boolean keyDownHandled = (keyCode == KeyEvent.KEYCODE_BUTTON_L2 && ltKeyDownHandled) ||
                                       (keyCode == KeyEvent.KEYCODE_BUTTON_R2 && rtKeyDownHandled);
                
                // The up is sent only for a press that onKeyDown sent, and the flag is then
                // cleared to finish that cycle; a press owned by the motion path is skipped here
                // and released from handleJoyStickTrigger instead.
                if (keyDownHandled) {
                    LogUtils.i(TAG, "key event handle trigger event up");
                    String gamePadNumInBattle = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                    sendKeyboardEvent("0", KeyEvent.keyCodeToString(event.getKeyCode()),
                            gamePadNumInBattle);
                    
                    // Mark the trigger as released and complete the click cycle
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
                        ltKeyDownHandled = false;  // Reset state after complete click cycle
                        LogUtils.d(TAG, "LT key up handled by onKeyUp, complete click cycle, reset state");
                    } else {
                        rtKeyDownHandled = false;  // Reset state after complete click cycle
                        LogUtils.d(TAG, "RT key up handled by onKeyUp, complete click cycle, reset state");
                    }
                } else {
                    LogUtils.i(TAG, "key event LT/RT not handled by key down, skip key up");
                }
                return false;
            } else {
                if (keyCodeToSend == 0) {
                    String gamePadNumInBattle = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                    sendKeyboardEvent("0", KeyEvent.keyCodeToString(event.getKeyCode()),
                            gamePadNumInBattle);
                    return false;
                } else {
                    if (interceptKey(keyCode)) {
                        return false;
                    }
                }
            }
        }
        // Final forwarding of the PASS key-up; like onKeyDown this returns false, so the caller
        // still sees the release.
        sendKeyboardEvent("keyUp", keyCodeToSend);
        return false;
    }

    /**
     * 处理触屏接口事件，对 MotionEvent 进行处理，目前处理触屏映射鼠标的操作
     *
     * @param event 触屏事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        // In a native d-pad game with a mapping under 990, mouse touches become d-pad key events
        // for that mapping's toKeyCode: a down on ACTION_DOWN, an up on ACTION_UP, and every other
        // action, such as moves, is consumed without sending. All other touches go to the ARM
        // mouse handler.
        PointCoord moveDirection = getMappingEvent(990);
        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE && isNativeDpadGame() && moveDirection != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sendDpadKey(moveDirection.toKeyCode, 0, KeyEvent.keyCodeToString(23));
                LogUtils.d(TAG, "hmcprequest ==" + "sendEventContent = 鼠标左键映射---down " + moveDirection.toKeyCode);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                sendDpadKey(moveDirection.toKeyCode, 1, KeyEvent.keyCodeToString(23));
                LogUtils.d(TAG, "hmcprequest ==" + "sendEventContent = 鼠标左键映射---up " + moveDirection.toKeyCode);
                return true;
            }
            return true;
        }
        return armMouseHandleTouchEvent(event);
    }

    /**
     * 发送手柄按键事件
     */
    public void sendGamepadKeyEvent(int keyType, int value, float absLeftTrigger, float absRightTrigger,
                                    float absBrake, float absGas) {
        // Passed straight to the joystick model with the left/right trigger, brake and gas values.
        joystickInputModel.sendGamepadKeyEvent(keyType, value, absLeftTrigger, absRightTrigger, absBrake, absGas);
    }

    public void setEventMappingModel(EventMappingModel mEventMappingModel) {
        // The keyboard and joystick models keep their own reference, so this must be called again
        // for them to see a new mapping model; the d-pad and cache models reach it only through
        // callbacks.
        eventMappingModel = mEventMappingModel;
        keyboardInputModel.setEventMappingModel(mEventMappingModel);
        joystickInputModel.setEventMappingModel(mEventMappingModel);
    }

    /**
     * 设置键盘方向键默认值
     */
    public void setKeyboardDirectionDefault() {
        keyboardInputModel.setKeyboardDirectionDefault();
    }

    public void setListener(EventModelListener listener) {
        this.listener = listener;
    }

    /**
     * @param morePointIsRun 多点操作是否正在运行
     */
    public void setMorePointIsRun(boolean morePointIsRun) {
        // Also cleared from MorePointThread when a macro ends or resets.
        this.morePointIsRun = morePointIsRun;
    }

    /**
     * 发送多指操作
     */
    public class MorePointThread extends Thread {
        /**
         * Plays a point-list macro on a background thread, sending down/move/up events with sleeps
         * between them; coord holds that list. Each entry's keyType decides what happens on the
         * way from that entry to the next one.
         */
        private PointCoord coord;

        /**
         * The previous list entry: the next step starts at its position, and its keyType and
         * runTime choose and time the step.
         */
        private PointCoord2 hisPoint;

        /**
         * Milliseconds a tap is held between down and up, and the wait between an up and a
         * following down.
         */
        private long clickTime = 50;
        /**
         * Milliseconds per interpolation step in pointMove, which is also the sleep between steps.
         */
        private int moveTime = 18;
        /**
         * Whether a simulated finger is down; it carries across entries, so consecutive move
         * entries drag without lifting.
         */
        private boolean isDown;

        private MapModeEventCacheModel mapModeEventCacheModel;

        public MorePointThread(PointCoord coord) {
            this.coord = coord;
        }

        /**
         * @param coord 发送多指操作中，多指运动操作
         * @throws InterruptedException
         */
        private void pointMove(PointCoord2 coord) throws InterruptedException {
            // Walks linearly from hisPoint to coord over hisPoint.runTime milliseconds in moveTime
            // steps, then sends the exact end point. E.g. from (100, 200) to (190, 290) with
            // runTime 100: tX = ty = 0.9 per ms; moves are sent at offsets 0, 18, 36, 54, 72 and
            // 90 ms (90 gives (181, 281)), then move clamps to 100 and the loop ends, leaving the
            // final send at (190, 290). The cache entry is refreshed with the start point on each
            // step.
            float tempX = coord.x - hisPoint.x;
            float tempY = coord.y - hisPoint.y;

            float tX = tempX / hisPoint.runTime;
            float ty = tempY / hisPoint.runTime;
            int move = 0;
            while (move < hisPoint.runTime) {
                sendMotionEvent(3, new FPoint(hisPoint.x + tX * move, hisPoint.y + ty * move));
                put("morePointMove", hisPoint.x + "," + hisPoint.y);
                move = Math.min(move+moveTime, hisPoint.runTime);
                Thread.sleep(moveTime);
            }
            sendMotionEvent(3, new FPoint(coord.x, coord.y));
            put("morePointMove", coord.x + "," + coord.y);
        }

        /**
         * @param coord 根据不同的多指操作模式，发送多指操作
         * @throws InterruptedException
         */
        private void processMorePoint(PointCoord2 coord) throws InterruptedException {
            // Acts on hisPoint's keyType toward coord, which is the next entry, or null after the
            // last. Type 0 lifts any finger and clears morePointIsRun; the loop in run() still
            // goes on with later entries.
            switch (hisPoint.keyType) {
                case 0:    //复位
                    reMovePoint();
                    break;
                case 1:    //移动
                    // Move: with no next entry it lifts and stops; otherwise it puts a finger down
                    // at hisPoint if none is down and drags to the next entry, leaving the finger
                    // down.
                    if (coord == null) {
                        reMovePoint();
                        return;
                    } else if (!isDown) {
                        sendMotionEvent(1,
                                new FPoint(hisPoint.x, hisPoint.y));
                        put("morePointMove", hisPoint.x + "," + hisPoint.y);
                        isDown = true;
                    }
                    pointMove(coord);
                    break;
                case 2:    //点击
                    // Tap at hisPoint: a finger left down is lifted first, then down, a clickTime
                    // wait, up, and a pause of hisPoint.runTime before the next entry. It does not
                    // use the next entry, so it also runs for the last one.
                    if (isDown) {
                        sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
                        remove("morePointMove");
                        Thread.sleep(clickTime);
                    }
                    sendMotionEvent(1, new FPoint(hisPoint.x, hisPoint.y));
                    put("morePointMove", hisPoint.x + "," + hisPoint.y);
                    Thread.sleep(clickTime);
                    sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
                    remove("morePointMove");
                    isDown = false;
                    Thread.sleep(hisPoint.runTime);
                    break;
                case 3:    //滑动
                    // Slide: drag from hisPoint to the next entry as for a move, lift there, then
                    // tap once at that end point and leave the finger up.
                    if (coord == null) {
                        reMovePoint();
                        return;
                    } else if (!isDown) {
                        sendMotionEvent(1, new FPoint(hisPoint.x, hisPoint.y));
                        put("morePointMove", hisPoint.x + "," + hisPoint.y);
                        isDown = true;
                    }
                    pointMove(coord);
                    sendMotionEvent(2, new FPoint(coord.x, coord.y));
                    remove("morePointMove");
                    Thread.sleep(clickTime);
                    sendMotionEvent(1, new FPoint(coord.x, coord.y));
                    put("morePointMove", hisPoint.x + "," + hisPoint.y);
                    Thread.sleep(clickTime);
                    sendMotionEvent(2, new FPoint(coord.x, coord.y));
                    remove("morePointMove");
                    isDown = false;
                    break;
            }
        }

        private void put(String name, String hisPosition) {
            // Cache writes are skipped when no cache model was given.
            if (mapModeEventCacheModel == null) {
                return;
            }
            mapModeEventCacheModel.put(name, hisPosition);
        }

        /**
         * Lifts the finger if one is down and clears EventModel's morePointIsRun, which unblocks
         * input.
         */
        private void reMovePoint() {
            if (isDown) {
                sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
                remove("morePointMove");
            }
            EventModel.this.setMorePointIsRun(false);
        }

        private void remove(String moving) {
            if (mapModeEventCacheModel == null) {
                return;
            }
            mapModeEventCacheModel.remove(moving);
        }

        @Override
        public void run() {
            // Pairs each entry with the one before it: the first only becomes hisPoint, each later
            // entry is the target for the previous entry's action, and a final null call handles
            // the last entry. A runTime of 0 is replaced by 100 on the entry object itself. After
            // the list, morePointIsRun is cleared.
            super.run();
            try {
                for (PointCoord2 coord : coord.pointList) {
                    if (coord.runTime == 0) {
                        coord.runTime = 100;
                    }
                    if (hisPoint != null) {
                        processMorePoint(coord);
                    }
                    hisPoint = coord;
                }
                processMorePoint(null);
                EventModel.this.setMorePointIsRun(false);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * @param mapModeEventCacheModel 发送多指操作中使用的缓存工具
         */
        public void setMapModeEventCacheModel(MapModeEventCacheModel mapModeEventCacheModel) {
            this.mapModeEventCacheModel = mapModeEventCacheModel;
        }
    }


}
