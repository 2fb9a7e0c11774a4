/*
 * Eleven methods: four boolean queries and seven void calls. requestJoinBattle hands over an
 * OnJoinBattleListener, so that request's outcome reaches the caller through onJoinBattle rather
 * than through a return value.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.JoinBattle;

public interface TvBattleModelListener {
    boolean hasUserInfo();
    boolean isBackground();
    boolean onEvent(String p0);
    void onInitData(JoinBattle p0);
    boolean onKeyboardInputState();
    void onPutDownEventMap(String p0, String p1);
    void onRelease(String p0);
    void onRemoveDownEventMap(String p0, String p1);
    void onSceneChangedMessage(String p0, String p1);
    void requestJoinBattle(InternalJoinBattle p0, OnJoinBattleListener p1);
    void setInputType(int p0);
}
