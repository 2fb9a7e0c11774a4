package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A join request as the SDK passes it on: the app's request and the user making it. */
public class InternalJoinBattle implements Serializable {
    /**
     * Pairs the request with the user; both are null until set.
     */
    public JoinBattle joinBattle;
    public UserInfo userInfo;
}
