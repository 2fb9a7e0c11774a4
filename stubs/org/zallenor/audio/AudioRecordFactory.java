package org.zallenor.audio;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public interface AudioRecordFactory {
    IAudioRecord create(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes);
    boolean isAecSupported();
    boolean isAgcSupported();
    boolean isNSSupported();
}
