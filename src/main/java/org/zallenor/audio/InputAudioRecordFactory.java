/*
 * Serves recorders whose audio is pushed in by the caller instead of being captured from a
 * microphone. Each create stops the previous ring buffer and builds a new one from the requested
 * size with a short read delay. It then returns an AudioInput that reads from that buffer, and
 * write pushes bytes into the most recent buffer. When the factory is built with a path, every
 * written chunk is also written to that file. All three effect-support queries return false.
 */
package org.zallenor.audio;

import android.media.AudioRecord;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.zallenor.Logging;

public class InputAudioRecordFactory implements AudioRecordFactory, InputAudioWriter {
    private static final String TAG = "InputAudioRecordFactory";
    /**
     * Bounds that setAudioReadDelayMs applies to the read delay in milliseconds.
     */
    private final long AUDIO_READ_DELAY_MS_MAX = 10;
    private final long AUDIO_READ_DELAY_MS_MIN = 0;

    private InputAudioBuffer mAudioBuffer;
    /**
     * Read delay in milliseconds used by the next create; it is 5 unless changed.
     */
    private long mAudioReadDelayMs = 5;
    private SimplePcmFile mSimplePcmFile;

    public InputAudioRecordFactory(){
    }

    public InputAudioRecordFactory(String wavSavePath) {
        mSimplePcmFile = new SimplePcmFile(wavSavePath);
    }

    /**
     * Recorder backed by an InputAudioBuffer. Its getters echo the values given to create, and its
     * state queries return fixed constants, because no system recorder stands behind it.
     */
    public static class AudioInput implements IAudioRecord {
        private int mAudioSource;
        private int mSampleRate;
        private int mChannelConfig;
        private int mAudioFormat;
        private int mBufferSizeInBytes;
        AtomicBoolean mStarted;
        InputAudioBuffer mAudioBuffer;

        public AudioInput(int audioSource, int sampleRate, int channelConfig, int audioFormat,
                          int bufferSize, InputAudioBuffer audioBuffer) {
            mAudioSource = audioSource;
            mSampleRate = sampleRate;
            mChannelConfig = channelConfig;
            mAudioFormat = audioFormat;
            mBufferSizeInBytes = bufferSize;
            mStarted = new AtomicBoolean(false);
            mAudioBuffer = audioBuffer;
        }

        @Override
        public int getAudioFormat() {
            return mAudioFormat;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }

        @Override
        public int getAudioSource() {
            return mAudioSource;
        }

        @Override
        public int getBufferSizeInFrames() {
            return mBufferSizeInBytes;
        }

        @Override
        public int getChannelCount() {
            return mChannelConfig;
        }

        @Override
        public int getRecordingState() {
            return AudioRecord.RECORDSTATE_RECORDING;
        }

        @Override
        public int getSampleRate() {
            return mSampleRate;
        }

        @Override
        public int getState() {
            return AudioRecord.STATE_INITIALIZED;
        }

        /**
         * Returns -1 before startRecording and after stop. Otherwise it blocks in the buffer until
         * enough bytes arrive.
         */
        @Override
        public int read(ByteBuffer buffer, int length) {
            if (mStarted.get()) {
                return mAudioBuffer.read(buffer, length);
            } else {
                return -1;
            }
        }

        /**
         * Only stops the buffer, discarding queued bytes. mStarted is left unchanged, so later
         * reads get -1 from the buffer itself.
         */
        @Override
        public void release() {
            mAudioBuffer.stop();
        }

        @Override
        public void startRecording() {
            mStarted.set(true);
            mAudioBuffer.start();
        }

        /**
         * The buffer is stopped before the flag is cleared, so a read entering now gets -1 from
         * one check or the other.
         */
        @Override
        public void stop() {
            mAudioBuffer.stop();
            mStarted.set(false);
        }

        @Override
        public AudioRecord getSystemAudioRecord() {
            return null;
        }

        @Override
        public boolean isTimeout() {
            return false;
        }

        @Override
        public boolean setMicrophoneMute(boolean mute) {
            return true;
        }
    }

    /**
     * Stopping the previous buffer makes reads from any earlier AudioInput return -1. Example for
     * the delay: 5 ms at 48000 Hz, format 2 and config 16 gives 5 * 96000 / 1000 = 480 bytes. An
     * unsupported config or format throws here, after the previous buffer has already been
     * stopped.
     */
    @Override
    public IAudioRecord create(int audioSource, int sampleRate, int channelConfig,
                               int audioFormat, int bufferSizeInBytes) {
        if (mAudioBuffer != null) {
            mAudioBuffer.stop();
            Logging.d(TAG, "stop last audiobuffer: " + mAudioBuffer.hashCode());
        }
        long readDelayBytes = mAudioReadDelayMs * IAudioRecord.getBytesPerSecond(sampleRate,
                audioFormat, IAudioRecord.getChannelCount(channelConfig)) / 1000;

        // The buffer capacity is the requested size, raised to 160 bytes if smaller.
        mAudioBuffer = new InputAudioBuffer(bufferSizeInBytes, (int) readDelayBytes);
        Logging.d(TAG, "create IAudioRecord "
                + "  bufferPtr:" + mAudioBuffer.hashCode()
                + " bufferSizeInBytes:" + bufferSizeInBytes
                + " readDelayMs:" + mAudioReadDelayMs
                + " readDelayBytes:" + readDelayBytes
                + " sampleRate:" + sampleRate
                + " channelConfig:" + channelConfig
                + " audioFormat:" + audioFormat);
        return new AudioInput(audioSource, sampleRate, channelConfig, audioFormat,
                bufferSizeInBytes, mAudioBuffer);
    }

    @Override
    public boolean isAecSupported() {
        return false;
    }

    @Override
    public boolean isAgcSupported() {
        return false;
    }

    @Override
    public boolean isNSSupported() {
        return false;
    }

    /**
     * Clamps to the range 0 to 10 ms, so 25 becomes 10 and -3 becomes 0. The new value takes
     * effect only at the next create.
     */
    public void setAudioReadDelayMs(long delayMs) {
        if (delayMs < AUDIO_READ_DELAY_MS_MIN) {
            delayMs = AUDIO_READ_DELAY_MS_MIN;
        } else if (delayMs > AUDIO_READ_DELAY_MS_MAX) {
            delayMs = AUDIO_READ_DELAY_MS_MAX;
        }
        mAudioReadDelayMs = delayMs;
    }

    /**
     * Returns -1 before any create, and also when the current buffer is not started. The file copy
     * is written whatever the buffer returns; its writer is opened on the first write.
     */
    @Override
    public int write(byte[] buffer, int offset, int size) {
        if(mAudioBuffer==null){
            return -1;
        }
        int ret = mAudioBuffer.write(buffer, offset, size);
        if(mSimplePcmFile != null) {
            mSimplePcmFile.getWriter().write(buffer, offset, size);
        }
        return ret;
    }
}
