/*
 * One void callback receiving an int, an FPoint and a boolean.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;

public interface InputOpModelListener {
    void onInputOpEvent(int p0, FPoint p1, boolean p2);
}
