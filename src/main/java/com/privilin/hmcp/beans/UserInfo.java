package com.privilin.hmcp.beans;

import java.io.Serializable;

/** The player, as the app's backend names them to the cloud-game service. */
public class UserInfo implements Serializable {
    public String userId;
    /**
     * When the whole UserInfo is null, requests send empty strings for both fields.
     */
    public String userToken;
}
