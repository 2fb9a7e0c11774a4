/*
 * Twenty methods through which a caller both pushes events and pulls state. Eleven void methods
 * take KeyEvents, an InputDevice, coordinates or strings. Nine return a boolean, String, int,
 * float, ScreenOrientation or PointCoord supplied by the implementer. onCacheModeMapEvent and
 * onEventSend have the same signatures as in KeyboardInputModelListener, so one class implementing
 * both needs only one method for each.
 */
package com.privilin.hmcp.listeners;

import android.view.InputDevice;
import android.view.KeyEvent;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.enums.ScreenOrientation;

public interface JoystickInputModelListener {
    void onCacheModeMapEvent(int p0, float p1, float p2, PointCoord p3);
    void onGamePadModeDpadEvent(KeyEvent p0, int p1);
    void onGamePadStart(InputDevice p0);
    void onMappingProcessKey(KeyEvent p0, int p1);
    void onMouseInputEvent(float p0, float p1);
    void onProcessDpadKey(KeyEvent p0);
    void onProcessMouseMove(KeyEvent p0);
    void onPutDownEventMap(String p0, String p1);
    void onPutMapModeEvent(String p0, String p1);
    void onRemoveDownEventMap(String p0);
    void onRemoveMapModeEvent(String p0);
    boolean onEventSend(String p0);
    String onGamePadNumInBattle(String p0);
    int onInputType();
    boolean onMorePointIsRun();
    float onMoveSpeed();
    boolean onProcessKey2(KeyEvent p0, int p1);
    ScreenOrientation onScreenOrientation();
    boolean onTrackBallRMove();
    PointCoord onTrackBallRZ();
}
