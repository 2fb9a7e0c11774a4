package com.privilin.hmcp.utils;

/** Keys of the status JSON the SDK passes to HmcpPlayerListener.HmcpPlayerStatusCallback. */
public class StatusCallbackUtil {
    /**
     * Changing either value changes the keys in the JSON the app receives.
     */
    public static final String STATUS = "status";
    public static final String DATA = "data";
}
