/*
 * Common contract for sending input text over some transport, with connect and disconnect control,
 * a connection check, and callback and config injection.
 */
package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.input.HMInputConfig;
import com.privilin.hmcp.input.listener.HMInputCallback;

public interface IHMInputSender {

    public void connect();

    public void disConnected();

    public boolean isConnected();


    public void setCallback(HMInputCallback callback);


    public void setConfig(HMInputConfig inputConfig);


    public boolean sendMessage(String msg, boolean isDiscardable);
}
