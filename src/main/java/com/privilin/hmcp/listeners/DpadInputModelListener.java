/*
 * Callbacks a d-pad input model calls out to: caching map-mode events, sending keyboard and motion
 * events, and querying the screen orientation, native d-pad mode, PointCoord lookups by an int,
 * and the mapping version.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.enums.ScreenOrientation;

public interface DpadInputModelListener {
    void onCacheModeMapEvent(int p0, float p1, float p2, PointCoord p3);
    void onSendKeyboardEvent(String p0, String p1);
    void onSendKeyboardEvent(String p0, int p1);
    void onSendMotionEvent(int p0, FPoint p1);
    ScreenOrientation onScreenOrientation();
    boolean onIsNativeDpadGame();
    PointCoord onMapPointCoord(int p0);
    PointCoord onMappingEvent(int p0);
    String onMappingVersion();
}
