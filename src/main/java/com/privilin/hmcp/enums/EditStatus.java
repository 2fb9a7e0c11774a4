/*
 * Four edit states: exit, saved modified, saved unmodified, restore.
 */
package com.privilin.hmcp.enums;

public enum EditStatus {
    EDIT_STATE_EXIT, EDIT_STATE_MODIFIED_SAVE, EDIT_STATE_NO_MODIFY_SAVE, EDIT_STATE_RESTORE;
}
