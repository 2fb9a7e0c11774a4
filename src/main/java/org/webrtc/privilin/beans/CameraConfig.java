package org.webrtc.privilin.beans;

/**
 * The player's camera choice for the uplink: which camera is opened first.
 */
public class CameraConfig {
    /**
     * True opens the front camera first; false opens the other one.
     */
    public boolean frontCamera = true;
}
