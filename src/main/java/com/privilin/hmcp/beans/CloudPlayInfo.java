package com.privilin.hmcp.beans;

import com.privilin.hmcp.business.WebSocketManager;

public class CloudPlayInfo {
    private WebSocketManager webSocketManager;
    public void setWebSocketManager(WebSocketManager p0) {
        this.webSocketManager = p0;
    }
}
