/*
 * Two void callbacks: onUpdatePoint with two floats, onEvent with an int and an FPoint.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;

public interface KeyboardDirectionTimerListener {
    void onUpdatePoint(float p0, float p1);
    void onEvent(int p0, FPoint p1);
}
