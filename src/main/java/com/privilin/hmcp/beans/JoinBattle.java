package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A request to join another player's TV battle, with the pad number to use. */
public class JoinBattle implements Serializable {
    public String cid;
    /**
     * Kept as a string, so leading zeros are kept.
     */
    public String pinCode;
    public int gamePad;
}
