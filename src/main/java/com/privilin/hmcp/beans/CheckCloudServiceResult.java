package com.privilin.hmcp.beans;

import java.io.Serializable;
import java.util.List;

/** The service's answer to the running-session check (request 12280). */
public class CheckCloudServiceResult implements Serializable {
    /**
     * May be null; checkPlayingGame hands it to the listener unchanged.
     */
    public List<ChannelInfo> channelInfoList;

    public static class ChannelInfo implements Serializable {
        public String cid;
        public String pkgName;
        public String appChannel;
    }
}
