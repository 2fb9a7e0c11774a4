package org.webrtc.privilin.beans;

/**
 * Architecture of the cloud instance the stream comes from: ARM games use signal v1/v2, X86 games
 * the HTTP signal and the x86 input channel.
 */
public enum GamePlatformType {
    /**
     * Default of both game-platform fields in PeerConnectionClient.
     */
    ARM,
    X86
}
