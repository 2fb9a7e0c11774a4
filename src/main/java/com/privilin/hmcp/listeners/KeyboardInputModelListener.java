/*
 * Seven methods: four void event calls and three boolean queries. onCacheModeMapEvent2 differs
 * from onCacheModeMapEvent only in its last parameter, an int instead of a PointCoord.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.PointCoord;

public interface KeyboardInputModelListener {
    void onCacheModeMapEvent(int p0, float p1, float p2, PointCoord p3);
    void onCacheModeMapEvent2(int p0, float p1, float p2, int p3);
    void onCleanFnModeMapEvent(int p0, boolean p1);
    void onSightBeadButtonClick();
    boolean onEventSend(String p0);
    boolean onMorePointRun();
    boolean onSendMorePointEvent(PointCoord p0, int p1);
}
