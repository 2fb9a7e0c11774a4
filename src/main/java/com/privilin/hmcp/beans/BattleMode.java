package com.privilin.hmcp.beans;

/** This player's part in a TV battle: the role (1 master, 2 joiner, 0 none) and the battle. */
public class BattleMode {
    public int player;
    public Battle battle = new Battle();

    /** Back to no battle. */
    public void reset() {
        player = 0;
        // A fresh Battle rather than cleared fields, so anyone holding the old one keeps its
        // values.
        battle = new Battle();
    }
}
