package com.privilin.hmcp.beans;

import java.io.Serializable;

/** The stream data handed to a stream model to start playing, with who pays the traffic. */
public class SdkStreamPayloadData implements Serializable {
    public PlayStreamPayloadData playData;
    /**
     * streamType is a plain string here, unlike the StreamType enum in SwitchStreamTypeData.
     */
    public String streamType;
    public String mCloudId;
    public int apkType;
    public String dataTrafficOwner;
}
