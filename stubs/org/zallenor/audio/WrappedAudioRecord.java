package org.zallenor.audio;

import android.media.AudioRecord;

import java.nio.ByteBuffer;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// Wraps the system AudioRecord that the engine's audio device module reads the microphone from.
public class WrappedAudioRecord implements IAudioRecord {
    private final int audioSource;
    private final int sampleRate;
    private final int channelConfig;
    private final int audioFormat;
    private final int bufferSizeInBytes;
    private AudioRecord audioRecord;

    public WrappedAudioRecord(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bufferSizeInBytes = bufferSizeInBytes;
    }

    public void initRecord() {
        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
    }

    @Override public int getAudioFormat() { return audioFormat; }
    @Override public int getAudioSessionId() { return audioRecord == null ? 0 : audioRecord.getAudioSessionId(); }
    @Override public int getAudioSource() { return audioSource; }
    @Override public int getBufferSizeInFrames() { return bufferSizeInBytes / Math.max(1, IAudioRecord.getBytesPerSample(audioFormat) * getChannelCount()); }
    @Override public int getChannelCount() { return IAudioRecord.getChannelCount(channelConfig); }
    @Override public int getRecordingState() { return audioRecord == null ? AudioRecord.RECORDSTATE_STOPPED : audioRecord.getRecordingState(); }
    @Override public int getSampleRate() { return sampleRate; }
    @Override public int getState() { return audioRecord == null ? AudioRecord.STATE_UNINITIALIZED : audioRecord.getState(); }
    @Override public int read(ByteBuffer buffer, int length) { return audioRecord == null ? -1 : audioRecord.read(buffer, length); }
    @Override public void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
    @Override public void startRecording() {
        if (audioRecord != null) {
            audioRecord.startRecording();
        }
    }
    @Override public void stop() {
        if (audioRecord != null) {
            audioRecord.stop();
        }
    }
    @Override public AudioRecord getSystemAudioRecord() { return audioRecord; }
    @Override public boolean isTimeout() { return false; }
    @Override public boolean setMicrophoneMute(boolean mute) { return false; }
}
