/*
 * One callback that receives an Android KeyEvent and returns a boolean to its caller.
 */
package com.privilin.hmcp.listeners;

import android.view.KeyEvent;

public interface HmcpInputConnectionListener {
    boolean onSendKeyEvent(KeyEvent p0);
}
