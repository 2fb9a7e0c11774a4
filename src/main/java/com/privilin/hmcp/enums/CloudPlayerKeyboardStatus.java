/*
 * Two keyboard states of the cloud player: shown or hidden.
 */
package com.privilin.hmcp.enums;

public enum CloudPlayerKeyboardStatus {
    CLOUD_PLAYER_KEYBOARD_STATUS_SHOW, CLOUD_PLAYER_KEYBOARD_STATUS_HIDE;
}
