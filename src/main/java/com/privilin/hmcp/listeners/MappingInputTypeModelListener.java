/*
 * Seven boolean queries plus two void commands, clearKeyEvent and showMouse(boolean).
 */
package com.privilin.hmcp.listeners;

public interface MappingInputTypeModelListener {
    void clearKeyEvent();
    boolean hasBattleMapping();
    boolean hasCurrentButtonMapping();
    boolean hasInputOpMapping();
    boolean hasKeyboardMappingEvent();
    boolean hasMappingEvent();
    boolean isAllowSet();
    boolean isBattle();
    void showMouse(boolean p0);
}
