package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CheckCloudServiceResult;

import java.util.List;

/** Result of HmcpManager.checkPlayingGame: the user's sessions still running on the service. */
public interface OnGameIsAliveListener {
    void success(List<CheckCloudServiceResult.ChannelInfo> list);

    void fail(String message);
}
