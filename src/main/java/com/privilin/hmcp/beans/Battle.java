package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A TV battle: its mode (1 network battle) and the pad number this player uses (1 or 2). */
public class Battle implements Serializable {
    public int mode;
    /**
     * 0 until set, since Java ints start at 0.
     */
    public int gamePad;
}
