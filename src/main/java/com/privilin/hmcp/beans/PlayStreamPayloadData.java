package com.privilin.hmcp.beans;

public class PlayStreamPayloadData {
    public String audioUrl;
    public String encryption;
    public String idcId;
    public String idcName;
    public String inputUrl;
    public String ipV6TurnUrl;
    public String resolutionInfo;
    public String roomId;
    public String screenUrl;
    public String signalUrl;
    public String signalV2Url;
    public String streamType;
    public String supportLiving;
    public String turnPassword;
    public String turnUrl;
    public String turnUserName;
    public String videoUrl;
    public String webRtcInfo;
    public String tip;
    public String host;
    public int pingSize;
    public String pingTimes;
    public String traceTimes;
}
