package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * Where and how to take the stream: its type, the RTMP URLs (video, audio, input), the WebRTC
 * signalling (webRtcInfo), the quality chosen, and what the service asks on a change.
 */
public class PlayStreamPayloadData implements Serializable {
    public String streamType;
    public String videoUrl;
    public String audioUrl;
    public String inputUrl;
    public String screenUrl;
    public String roomId;
    public String signalUrl;
    public String signalV2Url;
    public String turnUrl;
    public String ipV6TurnUrl;
    public String turnUserName;
    public String turnPassword;
    public String encryption;
    public String idcId;
    public String idcName;
    public String tip;
    public String host;
    /**
     * These counts and size are set by the service. Like any int field, they stay 0 when nothing
     * sets them.
     */
    public int pingTimes;
    public int traceTimes;
    public int pingSize;
    public String kqiInfoList;
    public boolean reconnectStream;
    public boolean restore;
    public int supportLiving;
    /**
     * The chosen quality and the WebRTC signalling are kept as objects, not as the service's text.
     */
    public ResolutionInfo resolutionInfo;
    public WebRtcInfo webRtcInfo;
}
