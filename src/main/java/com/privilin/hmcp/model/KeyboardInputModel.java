/*
 * Turns Android key events into touch-style motion events for a key-mapping layer, using an
 * EventMappingModel for per-key screen coordinates and a KeyboardInputModelListener to send event
 * strings and cache what was sent. Keys that pass the joypad check steer one shared direction
 * point: processKeyboard adds each press and release into keyboardX/keyboardY, and the inner
 * KeyboardDirectionTimer eases the point toward its target, writing it back through onUpdatePoint
 * and sending moves through onEvent. Other keys either click the sight bead, track held fn keys in
 * fnList, or send a mapped press or release, with fn combinations looked up under a combined code.
 * setEventMappingModel and setListener must be called before input arrives, or lookups and sends
 * log and give up.
 */
package com.privilin.hmcp.model;

import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.listeners.KeyboardDirectionTimerListener;
import com.privilin.hmcp.listeners.KeyboardInputModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;
import com.privilin.hmcp.utils.TrackBallUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class KeyboardInputModel implements KeyboardDirectionTimerListener {

    private static final String TAG = "KeyboardInputModel";

    private EventMappingModel eventMappingModel;
    private KeyboardInputModelListener listener;

    /**
     * Key codes of fn keys currently held, in press order; the last entry is tried first when
     * building combinations.
     */
    private ArrayList<Integer> fnList = new ArrayList<>();

    private KeyboardDirectionTimer keyboardTimer;
    /**
     * Net direction from held keys: each press adds -1 or +1 on one axis and its release takes it
     * back, so 0,0 means no direction key is held.
     */
    private int keyboardX = 0;
    private int keyboardY = 0;
    /**
     * Last point written by the running timer; a newly started timer begins from here, and both
     * are reset to 0 once the direction returns to 0,0.
     */
    private float fX = 0f;
    private float fY = 0f;
    /**
     * Stays true until the key is first pressed after a reset; while true, a release of that key
     * is ignored, so an unmatched release cannot shift the net offset.
     */
    private boolean wIsDefault = true;
    private boolean aIsDefault = true;
    private boolean sIsDefault = true;
    private boolean dIsDefault = true;

    private boolean mFnDown = false;

    /**
     * Returns false, not true, when no mapping model is set, so processing goes on and the later
     * lookups return null instead.
     */
    private boolean KeyboardEventMapIsEmpty() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "KeyboardEventMapIsEmpty fail, eventMappingModel is null");
            return false;
        }
        ConcurrentHashMap<Integer, PointCoord> keyboardEventMap = eventMappingModel.getKeyboardEventMap();
        return keyboardEventMap == null || keyboardEventMap.isEmpty();
    }

    private void cacheModeMapEvent(int actionType, float x, float y, PointCoord coord) {
        if (listener != null) {
            listener.onCacheModeMapEvent(actionType, x, y, coord);
        } else {
            LogUtils.i(TAG, "cacheModeMapEvent fail");
        }
    }

    private void cacheModeMapEvent2(int actionType, float x, float y, int keycode) {
        if (listener != null) {
            listener.onCacheModeMapEvent2(actionType, x, y, keycode);
        } else {
            LogUtils.i(TAG, "cacheModeMapEvent2 fail");
        }
    }

    private void cleanFnModeMapEvent(int keyCode, boolean isfn) {
        if (listener != null) {
            listener.onCleanFnModeMapEvent(keyCode, isfn);
        } else {
            LogUtils.i(TAG, "cleanFnModeMapEvent fail");
        }
    }

    private void clickSightBeadButton() {
        if (listener != null) {
            listener.onSightBeadButtonClick();
        } else {
            LogUtils.i(TAG, "clickSightBeadButton fail");
        }
    }

    private FPoint convertFPoint(PointCoord coord) {
        if (coord == null) {
            return null;
        } else {
            return new FPoint(coord.x, coord.y);
        }
    }

    private PointCoord getKeyboardDirection() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getKeyboardDirection fail, eventMappingModel is null");
            return null;
        }
        // The direction coordinate is looked up through the same per-key lookup, under the fixed
        // code 888.
        return eventMappingModel.getMappingKeyboardEvent(888);
    }

    private PointCoord getMappingKeyboardEvent(int keyCode) {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMappingKeyboardEvent fail, eventMappingModel is null");
            return null;
        }
        return eventMappingModel.getMappingKeyboardEvent(keyCode);
    }

    private PointCoord getSightBeadCoord() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getSightBeadCoord fail, eventMappingModel is null");
            return null;
        }
        ButtonMappingUtil buttonMappingUtil = eventMappingModel.getButtonMappingUtil();
        if (buttonMappingUtil != null) {
            return buttonMappingUtil.mSightbBeadCoord;
        } else {
            LogUtils.i(TAG, "getSightBeadCoord fail, buttonMappingUtil is null");
            return null;
        }
    }

    private boolean isMorePointRun() {
        if (listener != null) {
            return listener.onMorePointRun();
        } else {
            LogUtils.i(TAG, "isMorePointRun fail");
            return false;
        }
    }

    /**
     * Caches only when the send succeeded; the cache call carries a null coord, so the listener
     * receives it as a plain click at coord.x, coord.y.
     */
    private boolean sendKeyboardEvent(int actionType, PointCoord coord) {
        boolean b = sendMotionEvent(actionType, convertFPoint(coord));
        if (b) {
            cacheModeMapEvent(actionType, coord.x, coord.y, null);
        }
        return b;
    }

    /**
     * Same as the other overload, but caches under keycode, which for fn combinations is the
     * combined code, so a later release can find it.
     */
    private boolean sendKeyboardEvent(PointCoord coord, int actionType, int keycode) {
        boolean b = sendMotionEvent(actionType, convertFPoint(coord));
        if (b) {
            cacheModeMapEvent2(actionType, coord.x, coord.y, keycode);
        }
        return b;
    }

    private boolean sendMorePointEvent(PointCoord coord, int actionType) {
        if (listener != null) {
            return listener.onSendMorePointEvent(coord, actionType);
        } else {
            LogUtils.i(TAG, "sendMorePointEvent fail");
            return false;
        }
    }

    /**
     * Returns false when there is no listener or the listener reports that the send failed; the
     * string comes from MotionEventUtil for the action type and point.
     */
    private boolean sendMotionEvent(int actionType, FPoint fPoint) {
        String eventContent = MotionEventUtil.getSendMotionEventContent(actionType, fPoint);
        LogUtils.d(TAG, "==sendEventContent = " + eventContent);
        return listener != null && listener.onEventSend(eventContent);
    }

    /**
     * Keeps at most one timer driving the point: the old one is cancelled and detached before a
     * new one starts from the current fX, fY. Returning at 0,0 leaves no timer after the last
     * release; the very first call creates one even at 0,0, but its ticks then do nothing.
     */
    private void startKeyboardDirectionTimer(PointCoord coord, int kx, int ky) {
        if (keyboardTimer == null) {
            keyboardTimer = new KeyboardDirectionTimer(250, 50, coord, kx, ky, fX, fY);
            keyboardTimer.setListener(this);
            keyboardTimer.start();
        } else {
            keyboardTimer.cancel();
            keyboardTimer.setListener(null);
            keyboardTimer = null;
            if (kx == 0 && ky == 0) {
                return;
            }
            keyboardTimer = new KeyboardDirectionTimer(250, 50, coord, kx, ky, fX, fY);
            keyboardTimer.setListener(this);
            keyboardTimer.start();
        }
    }

    /**
     * Forgets all held fn keys without sending any release.
     */
    public void clearKeyDown() {
        fnList.clear();
        mFnDown = false;
    }

    public boolean processKeyboard(KeyEvent keyEvent, int actionType) {
        // Auto-repeat events are dropped so a held key counts once.
        if (keyEvent.getRepeatCount() != 0 || KeyboardEventMapIsEmpty()) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        LogUtils.e("processKeyboard", keyCode+" : "+actionType);
        int code = 0;
        PointCoord coord = getKeyboardDirection();
        if (KeyMapUtil.isJoyPadKey(keyEvent.getKeyCode())) {
            if (coord == null) {
                return false;
            }
            // Zero radii fall back to the keyboard defaults; the shared coord object itself is
            // changed, so the defaults persist for later calls.
            if (coord.rx == 0) {
                coord.rx = Constants.KEYBOARD_RX;
            }
            if (coord.ry == 0) {
                coord.ry = Constants.KEYBOARD_RY;
            }
            int dx = 0;
            int dy = 0;
            // actionType 1 is key down, 2 is key up; releasing a key reverts its offset
            switch (keyCode) {
                case KeyEvent.KEYCODE_W:
                    if (wIsDefault && actionType == 2) {
                        return false;
                    }
                    // A press gives 1*2-3 = -1 and a release gives 2*2-3 = +1, so a matched pair
                    // nets zero; S and D use the mirrored form 3 - actionType*2.
                    dy = actionType * 2 - 3;
                    wIsDefault = false;
                    break;
                case KeyEvent.KEYCODE_S:
                    if (sIsDefault && actionType == 2) {
                        return false;
                    }
                    dy = 3 - actionType * 2;
                    sIsDefault = false;
                    break;
                case KeyEvent.KEYCODE_A:
                    if (aIsDefault && actionType == 2) {
                        return false;
                    }
                    dx = actionType * 2 - 3;
                    aIsDefault = false;
                    break;
                case KeyEvent.KEYCODE_D:
                    if (dIsDefault && actionType == 2) {
                        return false;
                    }
                    dx = 3 - actionType * 2;
                    dIsDefault = false;
                    break;
            }
            // The first direction key after rest presses at the pad center before the offset
            // changes.
            if (keyboardX == 0 && keyboardY == 0) {
                sendMotionEvent(1, convertFPoint(coord));
            }
            keyboardX += dx;
            keyboardY += dy;
            startKeyboardDirectionTimer(coord, keyboardX, keyboardY);
            // When the net offset returns to 0,0 the point snaps back: the stored position is
            // cleared, then a move and a release are sent at the center.
            if (keyboardX == 0 && keyboardY == 0) {
                fX = 0f;
                fY = 0f;
                sendMotionEvent(3, convertFPoint(coord));
                sendMotionEvent(2, convertFPoint(coord));
            }
            return true;
        } else {
            PointCoord sightBeadCoord = getSightBeadCoord();
            // Only the press of the sight bead key acts here; it returns false, so the key is
            // reported as not handled.
            if (sightBeadCoord != null && keyCode == sightBeadCoord.keyCode && actionType == 1) {
                clickSightBeadButton();
                return false;
            }

            coord = getMappingKeyboardEvent(keyCode);
            boolean sent = false;
            // While an fn key is held, keys without their own mapping still pass, so they can form
            // combinations.
            if (coord != null || mFnDown) {
                if (coord != null && coord.isFn) {
                    if (actionType == 1) {
                        mFnDown = true;
                        fnList.add(keyCode);
                        LogUtils.e(TAG, "onKeyDown -----------add fn " + keyCode);
                    } else {
                        // The released fn key is dropped from fnList wherever it sits; mFnDown
                        // clears once the list is empty.
                        if (fnList.contains(keyCode)) {
                            fnList.remove(Integer.valueOf(keyCode));
                            cleanFnModeMapEvent(keyCode, true);
                        }
                        if (fnList.isEmpty()) {
                            mFnDown = false;
                        }
                        LogUtils.e(TAG, "onKeyDown -----------remove fn " + keyCode);
                    }
                } else {
                    LogUtils.e(TAG, "onKeyDown -----------actionType " + actionType + " keyCode" + keyCode + " mFnDown" + mFnDown);
                    if (actionType == 1) {
                        if (!mFnDown) {
                            sent = sendKeyboardEvent(actionType, coord);
                            return sent;
                        } else {
                            /** 如果按下fn 先往后台发送有标记的键， */
                            PointCoord keyCoord = coord;
                            int size = fnList.size();
                            while (size > 0) {
                                // Combinations are looked up as fnKey * 1000 + keyCode, newest fn
                                // first; for example, fn 59 with key 29 gives 59029. Every held fn
                                // key is tried, so more than one combination can fire.
                                code = fnList.get(size - 1) * 1000 + keyCode;
                                coord = getMappingKeyboardEvent(code);
                                if (coord != null) {
                                    // A combination with a point list goes to the multi-point
                                    // sender only if no multi-point run is active; a single-point
                                    // one is sent and cached under the combined code.
                                    if ((coord.pointList != null && coord.pointList.size() > 0) && !isMorePointRun()) {
                                        sendMorePointEvent(coord, actionType);
                                    } else {
                                        if (!isMorePointRun()) {
                                            LogUtils.e(TAG, "onKeyDown -----------sendKeboardEvent actionType:" + actionType + " code :" + code);
                                            sendKeyboardEvent(coord, actionType, code);
                                            sent = true;
                                        }
                                    }
                                }
                                size--;
                            }
                            /*当没有fn 发送当前键*/
                            if (!sent && !isMorePointRun() && keyCoord != null) {
                                return sendKeyboardEvent(actionType, keyCoord);
                            }
                        }
                    } else {
                        LogUtils.d(TAG, "up action type" + actionType);
                        // With fn held, a release sends nothing directly; cleanFnModeMapEvent with
                        // isfn false asks the listener to release the combinations ending in this
                        // key.
                        if (!mFnDown) {
                            return sendKeyboardEvent(actionType, coord);
                        } else {
                            /*只清除当前的就行 不发送当前的点*/
                            if (!isMorePointRun()) {
                                cleanFnModeMapEvent(keyCode, false);
                            }
                        }
                    }
                }
            } else {
                LogUtils.d(TAG, "processKeyboard coord is null");
            }
            // Fn key changes, fn-held releases and unmapped keys report false.
            return false;
        }
    }

    public void setEventMappingModel(EventMappingModel eventMappingModel) {
        this.eventMappingModel = eventMappingModel;
    }

    /**
     * Does not stop a running timer; it only resets the offset, the stored point and the release
     * guards.
     */
    public void setKeyboardDirectionDefault() {
        wIsDefault = true;
        aIsDefault = true;
        sIsDefault = true;
        dIsDefault = true;
        keyboardX = 0;
        keyboardY = 0;
        fX = 0f;
        fY = 0f;
    }

    public void setListener(KeyboardInputModelListener listener) {
        this.listener = listener;
    }

    /**
     * Timer moves go out through the same send path as direct key events.
     */
    @Override
    public void onEvent(int actionType, FPoint fPoint) {
        sendMotionEvent(actionType, fPoint);
    }

    @Override
    public void onUpdatePoint(float x, float y) {
        // The timer writes its eased point here; it reads it back as fX, fY when sending the move,
        // and the next timer starts from it.
        fX = x;
        fY = y;
    }

    /**
     * Counts down 250 ms in 50 ms steps, moving the point a bit further toward its target on each
     * tick and once more on finish.
     */
    public class KeyboardDirectionTimer extends CountDownTimer {
        private int keyboardX;
        private int keyboardY;
        private float rx;
        private float ry;
        private PointCoord coord;
        private int tick = 0;
        private KeyboardDirectionTimerListener listener;

        public KeyboardDirectionTimer(long millisInFuture, long countDownInterval, PointCoord coord, int kx, int ky, float fx, float fy) {
            super(millisInFuture, countDownInterval);
            this.coord = coord;
            keyboardX = kx;
            keyboardY = ky;
            // rx and ry hold the start point, not radii; zero on both means the ease starts from
            // the pad center.
            rx = fx;
            ry = fy;
            LogUtils.d(TAG, "==KeyboardDirectionTimer = " + fx + "   " + fy);
        }

        private void updatePoint(float x, float y) {
            if (listener != null) {
                listener.onUpdatePoint(x, y);
            }
        }

        public void sendMotionEvent(int actionType, FPoint point) {
            if (listener != null) {
                listener.onEvent(actionType, point);
            }
        }

        public void setListener(KeyboardDirectionTimerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            onTick(0);
        }

        /**
         * The step factor is (0.05 + tick*0.03) * tick: 0.08, 0.22, 0.42, 0.68 and 1.0 for ticks 1
         * to 5, so the fifth call lands on the target. With no start point, the target is the
         * center plus offset times radius: for x = 100, keyboardX = 1 and rx = 50, the point is
         * 104 after tick 1 and 150 after tick 5. Otherwise the point blends from the start point
         * toward the center plus the TrackBallUtil distance times the radius.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (keyboardX == 0 && keyboardY == 0) {
                return;
            }
            tick++;
            if (rx != 0 || ry != 0) {
                String[] value = TrackBallUtil.getPCdistence(keyboardX, keyboardY);
                updatePoint(rx + ((coord.x + Float.parseFloat(value[0]) * coord.rx) - rx) * (0.05f + tick * 0.03f) * tick,
                        ry + ((coord.y + Float.parseFloat(value[1]) * coord.ry) - ry) * (0.05f + tick * 0.03f) * tick);
            } else {
                updatePoint(coord.x + keyboardX * coord.rx * (0.05f + tick * 0.03f) * tick,
                        coord.y + keyboardY * coord.ry * (0.05f + tick * 0.03f) * tick);
            }
            // fX and fY here are the outer fields just written through updatePoint, so each tick
            // sends a move (action 3) at the new point.
            sendMotionEvent(3, new FPoint(fX, fY));
        }
    }

}
