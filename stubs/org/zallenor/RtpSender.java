package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class RtpSender {
    private final MediaStreamTrack track;
    private RtpParameters parameters = new RtpParameters();

    RtpSender(MediaStreamTrack track) { this.track = track; }

    public String id() { return track == null ? "" : track.id(); }
    public MediaStreamTrack track() { return track; }
    public RtpParameters getParameters() { return parameters; }
    /**
     * Always succeeds here; WebRTC can reject parameters.
     */
    public boolean setParameters(RtpParameters parameters) { this.parameters = parameters; return true; }
    public boolean requestEncoderSendKeyFrame() { return true; }
}
