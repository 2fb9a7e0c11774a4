/*
 * Listener told of a screen orientation change, passed as one int.
 */
package com.privilin.hmcp.business.display;

public interface HmScreenOrientationListener {
    void onScreenOrientationChanged(int p0);
}
