package org.zallenor.audio;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public interface InputAudioWriter {
    int write(byte[] buffer, int offset, int size);
}
