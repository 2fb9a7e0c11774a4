/*
 * Null-safe checks of a KeyEvent's meta state for Num, Caps and Scroll Lock. Each masks
 * getMetaState() with the matching lock flag and returns false for a null event.
 */
package com.privilin.hmcp.utils;

import android.view.KeyEvent;

public class LockKeyUtils {

    public static boolean isNumLockOn(KeyEvent keyEvent) {
        if (keyEvent == null)
            return false;
        boolean isNumLockOn = false;
        // The meta state records the lock toggles at the time the event was created, not the live
        // keyboard state.
        int metaState = keyEvent.getMetaState();
        if ((metaState & KeyEvent.META_NUM_LOCK_ON) != 0)
            isNumLockOn = true;
        return isNumLockOn;
    }

    public static boolean isCapsLockOn(KeyEvent keyEvent) {
        if (keyEvent == null)
            return false;
        boolean isCapsLockOn = false;
        int metaState = keyEvent.getMetaState();
        if ((metaState & KeyEvent.META_CAPS_LOCK_ON) != 0)
            isCapsLockOn = true;
        return isCapsLockOn;
    }

    public static boolean isScrollLockOn(KeyEvent keyEvent) {
        if (keyEvent == null)
            return false;
        boolean isScrollLockOn = false;
        int metaState = keyEvent.getMetaState();
        if ((metaState & KeyEvent.META_SCROLL_LOCK_ON) != 0)
            isScrollLockOn = true;
        return isScrollLockOn;
    }
}
