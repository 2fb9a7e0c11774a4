package com.privilin.hmcp.beans;

import java.io.Serializable;

/** The WebRTC signalling of a stream: room, signal URL, TURN servers and their credentials. */
public class WebRtcInfo implements Serializable {
    public String roomId;
    public String signalUrl;
    public String turnUrl;
    public String coTurnUrl;
    public String ipV6TurnUrl;
    /**
     * The TURN credentials come as one string here, unlike turnUserName and turnPassword in
     * PlayStreamPayloadData.
     */
    public String auth;
}
