package com.privilin.hmcp.listeners;

/** The play view's status for the SDK's own UI layer (the same status JSON as the player listener). */
public interface HmcpUIListener {
    void HmcpPlayerStatus(String statusJson);
}
