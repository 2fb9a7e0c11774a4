package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) { super(id, AUDIO_TRACK_KIND); }

    public void setVolume(double volume) { }
}
