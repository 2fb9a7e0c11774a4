/*
 * What an event model asks of its host: whether to intercept a key, handling arm-mouse touches,
 * battle key events and pad start, sending events, keyboard and input-device data, mouse moves,
 * mouse back and sight-bead clicks, and adding or removing down-event entries. It also reads the
 * input type, keyboard mode, hover listening, native d-pad mode and screen orientation. Most calls
 * take raw ints and strings whose meaning is set by each implementation.
 */
package com.privilin.hmcp.listeners;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.privilin.hmcp.enums.ScreenOrientation;

public interface EventModelListener {
    boolean isInterceptKey(int p0);
    boolean onArmMouseHandleTouchEvent(MotionEvent p0);
    boolean onBattleHandleEvent(int p0, KeyEvent p1);
    boolean onEventSend(String p0);
    String onGamePadNumInBattle(String p0);
    void onGamePadStart(InputDevice p0);
    void onInputDeviceSend(int p0, int p1);
    int onInputType();
    void onKeyboardEvent(String p0, String p1);
    void onKeyboardEvent(String p0, String p1, String p2);
    void onKeyboardEvent(String p0, int p1);
    int onKeyboardMode();
    boolean onListenHover();
    void onMouseBackEvent();
    void onMouseInputEvent(float p0, float p1);
    boolean onNativeDpadGame();
    void onProcessMouseMove(KeyEvent p0);
    void onProcessMouseMove(MotionEvent p0, int p1);
    void onPutDownEventMap(String p0, String p1);
    void onRemoveDownEventMap(String p0);
    ScreenOrientation onScreenOrientation();
    void onSightBeadButtonClick();
}
