/*
 * Receives an updated d-pad point, as an FPoint, from a timer.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;

public interface DpadTimerListener {
    void onUpdateDpadPoint(FPoint p0);
}
