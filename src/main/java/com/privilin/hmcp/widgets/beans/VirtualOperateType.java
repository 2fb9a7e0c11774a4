/*
 * Enumerates the three virtual operate modes, one of them NONE.
 */
package com.privilin.hmcp.widgets.beans;

public enum VirtualOperateType {
    NONE, VIRTUAL_KEYBOARD, VIRTUAL_STICK_XBOX;
}
