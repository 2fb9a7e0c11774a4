/*
 * Contract for an audio input device that the application feeds. A listener gets start, stop and
 * request events. Frames are pushed either from a byte array with a size or from a ByteBuffer,
 * each with an AudioFrameConfig.
 */
package com.ixrevo.proxysdk;

import androidx.annotation.NonNull;

import proxy.DeviceBase;
import app.proxy.FrameHeader;

import java.nio.ByteBuffer;

public interface AudioDevice extends DeviceBase {
    interface AudioDeviceListener {
        void onRequest(int type); // 请求打开

        void onStart(int type, int sampleRate, int channels, int channelLayout); // start command

        void onPause(int type); // pause

        void onResume(int type); // resume command

        void onStop(int type); // stop command
    }

    boolean pushAudioFrame(@NonNull byte[] data, int size, @NonNull AudioFrameConfig config);

    /**
     * MicrophoneDevice flips the buffer before pushing, so pass it right after writing, with
     * position at the end of the data.
     */
    boolean pushAudioFrameEx(@NonNull ByteBuffer byteBuffer, @NonNull AudioFrameConfig config);

    byte getDeviceStatus();

    FrameHeader getDeviceInfo();

    boolean registerCallback(AudioDeviceListener proxyDeviceListener);

    boolean unregisterCallback(AudioDeviceListener proxyDeviceListener);
}
