/*
 * Declares the operations a capture source exposes, mirroring the system AudioRecord. It also has
 * static helpers that turn format and channel settings into byte rates.
 */
package org.zallenor.audio;

import android.media.AudioRecord;

import java.nio.ByteBuffer;

public interface IAudioRecord {
    int getAudioFormat();

    int getAudioSessionId();

    int getAudioSource();

    int getBufferSizeInFrames();

    int getChannelCount();

    int getRecordingState();

    int getSampleRate();

    int getState();

    int read(ByteBuffer buffer, int length);

    void release();

    void startRecording();

    void stop();

    AudioRecord getSystemAudioRecord();

    boolean isTimeout();

    boolean setMicrophoneMute(boolean mute);

    /**
     * Maps formats 1, 2 and 13 to two bytes per sample, 3 to one byte and 4 to four bytes. Any
     * other value throws IllegalArgumentException.
     */
    static int getBytesPerSample(int audioFormat) {
        if ((audioFormat != 1) && (audioFormat != 2)) {
            if (audioFormat == 3) {
                return 1;
            } else if (audioFormat == 4) {
                return 4;
            } else if (audioFormat == 13) {
                return 2;
            } else {
                throw new IllegalArgumentException("Bad audio format " + audioFormat);
            }
        } else {
            return 2;
        }
    }

    /**
     * Accepts only config 16, which gives one channel, and config 12, which gives two; any other
     * value throws IllegalArgumentException.
     */
    static int getChannelCount(int channelConfig) {
        if (channelConfig != 16) {
            if (channelConfig == 12) {
                return 2;
            } else {
                throw new IllegalArgumentException("Bad audio channel config: " + channelConfig);
            }
        } else {
            return 1;
        }
    }

    /**
     * Example: 48000 Hz, format 2 and two channels give 2 * 2 * 48000 = 192000 bytes per second.
     */
    static long getBytesPerSecond(int sampleRate, int audioFormat, int channelCount) {
        int bytesPerSample = getBytesPerSample(audioFormat);
        return channelCount * bytesPerSample * sampleRate;
    }
}
