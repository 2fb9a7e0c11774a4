/*
 * One void callback with a boolean and a String; TvBattleModelListener.requestJoinBattle takes it
 * as its second argument.
 */
package com.privilin.hmcp.listeners;

public interface OnJoinBattleListener {
    void onJoinBattle(boolean p0, String p1);
}
