/*
 * Turns key events into either keyboard events or motion events for directional input, with every
 * outbound event and every lookup going through the listener set by setListener. processDpadKey
 * looks up a mapped coordinate for a key and forwards its target key through sendDpadKey, or
 * passes the key on unmapped. processDpadInput drives a point from a coordinate: action 1 starts a
 * DpadTimer that moves the point away from the coordinate on each tick, and action 2 stops it. The
 * timer writes its latest point into the shared dpadPoint field, which callers read through
 * getDpadPoint. Key codes pressed through sendDpadKey are kept in dpadKeyDown so
 * clearDpadMapDownEvent can release them.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.DpadInputModelListener;
import com.privilin.hmcp.listeners.DpadTimerListener;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.util.HashSet;

public class DpadInputModel {
    private final static String TAG = DpadInputModel.class.getSimpleName();
    /**
     * PASS key codes pressed through sendDpadKey and not yet released; only codes with a nonzero
     * PASS mapping are recorded.
     */
    private HashSet<Integer> dpadKeyDown = new HashSet<>();

    /**
     * Updated in place by the timer listener rather than replaced, so the reference handed out by
     * getDpadPoint keeps seeing the latest point.
     */
    private FPoint dpadPoint = new FPoint();
    /**
     * At most one timer exists at a time; null when none is active.
     */
    private DpadTimer dpadtimer;
    private DpadInputModelListener listener;

    private void cacheModeMapEvent(int action, float dx, float dy, PointCoord pointcoord) {
        if (listener != null) listener.onCacheModeMapEvent(action, dx, dy, pointcoord);
        else LogUtils.d(TAG, "cacheModeMapEvent fail");
    }

    /**
     * The listener is detached before cancelling, so any tick that still runs can no longer
     * overwrite dpadPoint.
     */
    private void cleanDpadTimer() {
        if (dpadtimer != null) {
            LogUtils.e("mTimeOutTask", "cleanTimer");
            dpadtimer.setListener(null);
            dpadtimer.cancel();
            dpadtimer = null;
        }
    }

    /**
     * Like the other listener helpers, this returns a fallback when no listener is set; null here,
     * which processDpadKey treats as an unmapped key.
     */
    private PointCoord getMapPointCoord(int keycode) {
        if (listener != null) return listener.onMapPointCoord(keycode);
        else
            LogUtils.i(TAG, "getMapPointCoord fail");
        return null;
    }

    private PointCoord getMappingEvent(int keycode) {
        if (listener != null) return listener.onMappingEvent(keycode);
        else
            LogUtils.i(TAG, "getMappingEvent fail");
        return null;
    }

    private String getMappingVersion() {
        if (listener != null) return listener.onMappingVersion();
        else LogUtils.d(TAG, "getMappingVersion fail");
        return null;
    }

    /**
     * Without a listener the orientation falls back to LANDSCAPE, so DpadTimer applies no
     * rotation.
     */
    private ScreenOrientation getScreenOrientation() {
        if (listener != null) return listener.onScreenOrientation();
        else
            LogUtils.i(TAG, "getScreenOrientation fail");
        return ScreenOrientation.LANDSCAPE;
    }

    private boolean isNativeDpadGame() {
        if (listener != null) return listener.onIsNativeDpadGame();
        else
            LogUtils.i(TAG, "isNativeDpadGame fail");
        return false;
    }

    private void sendKeyboardEvent(String action, int keyCode) {
        if (listener != null) listener.onSendKeyboardEvent(action, keyCode);
        else
            LogUtils.i(TAG, "sendKeyboardEvent fail");
    }

    private void sendKeyboardEvent(String action, String keyCode) {
        if (listener != null) listener.onSendKeyboardEvent(action, keyCode);
        else
            LogUtils.i(TAG, "sendKeyboardEvent fail");
    }

    private void sendMotionEvent(int action, FPoint point) {
        if (listener != null) listener.onSendMotionEvent(action, point);
        else LogUtils.d(TAG, "sendMotionEvent fail");
    }

    /**
     * Does nothing while a timer already exists; processDpadInput calls cleanDpadTimer first, so
     * each action 1 starts a fresh timer with its tick count at zero.
     */
    private void startDpadTimer(final int keycode, PointCoord coord) {
        LogUtils.e(TAG, "===startTimer ====");
        if (dpadtimer == null) {
            dpadtimer = new DpadTimer(80, 20, keycode, coord, getScreenOrientation());
            dpadtimer.setListener(new DpadTimerListener() {
                @Override
                public void onUpdateDpadPoint(FPoint point) {
                    // DpadTimer passes null when its key code matched no direction; ignoring it
                    // keeps the last point.
                    if (point == null) return;
                    dpadPoint.x = point.x;
                    dpadPoint.y = point.y;
                }
            });
            dpadtimer.start();
        }
    }

    public void clearDpadMapDownEvent() {
        // Iterates over a copy because removing from dpadKeyDown while iterating it directly would
        // throw ConcurrentModificationException.
        for (int key : new HashSet<>(dpadKeyDown)) {
            sendKeyboardEvent("keyUp", key);
            dpadKeyDown.remove(key);
        }
    }

    public FPoint getDpadPoint() {
        return dpadPoint;
    }

    /**
     * A null coord makes the call a no-op. For action 1 a motion is sent at coord and the timer
     * then moves the point; for action 2 only the four direction key codes end the gesture,
     * sending motion 3 and then the action 2 motion at the supplied dpadPoint, which is the
     * caller's argument and not the field. Any other action or key code sends nothing.
     */
    public void processDpadInput(int keycode, int action, PointCoord coord, FPoint dpadPoint) {
        if (coord == null) return;
        if (action == 1) {
            sendMotionEvent(action, new FPoint(coord.x, coord.y));
            cacheModeMapEvent(action, 0, 0, coord);
            cleanDpadTimer();
            startDpadTimer(keycode, coord);
        } else if (action == 2) {
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    cleanDpadTimer();
                    sendMotionEvent(3, dpadPoint);
                    sendMotionEvent(action, dpadPoint);
                    cacheModeMapEvent(action, 0, 0, coord);
                    break;
            }
        }
    }

    public void processDpadKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        PointCoord coord = null;
        // A non-empty mapping version or a native D-pad game selects the listener's mapping-event
        // table; otherwise the map-point table is used.
        if (!TextUtils.isEmpty(getMappingVersion()) || isNativeDpadGame()) {
            coord = getMappingEvent(keyCode);
        } else {
            coord = getMapPointCoord(keyCode);
        }
        // Unmapped keys go out as they are: as a PASS key code when KeyMapUtil has one, else as
        // the key's name with "1" for ACTION_DOWN and "0" for any other action. These pass-through
        // presses are not recorded in dpadKeyDown.
        if (coord == null) {
            int passKeyCode = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (passKeyCode != 0) {
                    sendKeyboardEvent("keyDown", passKeyCode);
                } else {
                    sendKeyboardEvent("1", KeyEvent.keyCodeToString(event.getKeyCode()));
                }
            } else {
                if (passKeyCode != 0) {
                    sendKeyboardEvent("keyUp", passKeyCode);
                } else {
                    sendKeyboardEvent("0", KeyEvent.keyCodeToString(event.getKeyCode()));
                }
            }
        } else {
            // Mapped keys are resent as the coordinate's target key, named with
            // KeyEvent.keyCodeToString.
            sendDpadKey(coord.toKeyCode, event.getAction(), KeyEvent.keyCodeToString(coord.toKeyCode));
        }
    }

    /**
     * Key codes of zero or below are ignored. Any action other than ACTION_DOWN counts as a
     * release, and only presses with a nonzero PASS code are tracked for clearDpadMapDownEvent.
     */
    public void sendDpadKey(int mKeycode, int action, String keyCode) {
        if (mKeycode > 0) {
            int passKeyCode = KeyMapUtil.androidKeyCode2PASSKey(mKeycode);
            if (action == KeyEvent.ACTION_DOWN) {
                if (passKeyCode != 0) {
                    sendKeyboardEvent("keyDown", passKeyCode);
                    dpadKeyDown.add(passKeyCode);
                } else {
                    sendKeyboardEvent("1", keyCode);
                }
            } else {
                if (passKeyCode != 0) {
                    sendKeyboardEvent("keyUp", passKeyCode);
                    dpadKeyDown.remove(passKeyCode);
                } else {
                    sendKeyboardEvent("0", keyCode);
                }
            }
        }
    }

    public void setListener(DpadInputModelListener listener) {
        this.listener = listener;
    }

    /**
     * Moves a point outward from coord on each tick and reports every position through its
     * listener.
     */
    public class DpadTimer extends CountDownTimer {
        private DpadTimerListener listener;
        private int tickCount = 0;
        private int keycode;
        private PointCoord coord;

        public DpadTimer(long millisInFuture, long countDownInterval, int keycode, PointCoord coord, ScreenOrientation orientation) {
            super(millisInFuture, countDownInterval);
            // In portrait the direction is rotated a quarter turn: UP becomes LEFT, DOWN becomes
            // RIGHT, LEFT becomes DOWN and RIGHT becomes UP. A key code outside these four leaves
            // keycode at 0, so onTick matches no case.
            if (orientation == ScreenOrientation.PORTRAIT) {
                switch (keycode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        this.keycode = KeyEvent.KEYCODE_DPAD_LEFT;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        this.keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        this.keycode = KeyEvent.KEYCODE_DPAD_DOWN;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        this.keycode = KeyEvent.KEYCODE_DPAD_UP;
                        break;
                }
            } else this.keycode = keycode;
            this.coord = coord;

        }

        private void updateDpadPoint(FPoint point) {
            if (listener != null) listener.onUpdateDpadPoint(point);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            FPoint point = null;
            tickCount++;
            // Capping at 4 limits the offset to 0.25, 0.5, 0.75 and then a full rx or ry. For UP
            // with y 0.5 and ry 0.2, the second tick gives y = 0.5 + 0.2 × -0.5 = 0.4, and from
            // the fourth tick on y stays at 0.3.
            tickCount = Math.min(tickCount, 4);
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    point = new FPoint(coord.x, coord.y + coord.ry * (tickCount * -0.25f));
                    sendMotionEvent(3, point);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    point = new FPoint(coord.x, coord.y + coord.ry * (tickCount * 0.25f));
                    sendMotionEvent(3, point);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    point = new FPoint(coord.x + coord.rx * (tickCount * -0.25f), coord.y);
                    sendMotionEvent(3, point);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    point = new FPoint(coord.x + coord.rx * (tickCount * 0.25f), coord.y);
                    sendMotionEvent(3, point);
                    break;
            }
            // Called on every tick, with null when no direction case matched.
            updateDpadPoint(point);
        }

        public void setListener(DpadTimerListener listener) {
            this.listener = listener;
        }

    }


}
