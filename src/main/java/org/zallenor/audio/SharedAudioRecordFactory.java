/*
 * Creates recorders built on WrappedAudioRecord that can be muted by releasing the underlying
 * system recorder rather than discarding its data. setMicrophoneMute only records the request. The
 * start of the next read applies it, creating or releasing the recorder as needed. While muted,
 * read waits briefly, returns -1 and, if enabled, reports a timeout.
 */
package org.zallenor.audio;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.zallenor.Logging;

public class SharedAudioRecordFactory implements AudioRecordFactory {
    private static final String TAG = "SharedAudioRecordFactory";
    private boolean mInitMute;
    private boolean mSupportTimeout;

    /**
     * Defaults to starting muted, with no system recorder created, and to reporting timeouts.
     */
    public SharedAudioRecordFactory() {
        this(true, true);
    }

    public SharedAudioRecordFactory(boolean initMute, boolean supportTimeout) {
        mInitMute = initMute;
        mSupportTimeout = supportTimeout;
    }

    @Override
    public IAudioRecord create(int audioSource, int sampleRate, int channelConfig,
                               int audioFormat, int bufferSizeInBytes) {
        return new SharedAudioRecord(audioSource, sampleRate, channelConfig, audioFormat,
                bufferSizeInBytes, mInitMute, mSupportTimeout);
    }

    @Override
    public boolean isAecSupported() {
        return true;
    }

    @Override
    public boolean isAgcSupported() {
        return true;
    }

    @Override
    public boolean isNSSupported() {
        return true;
    }

    public static class SharedAudioRecord extends WrappedAudioRecord {
        private Object mSignalObj;
        private boolean mIsTimeout;
        private AtomicBoolean mMuteAudio;
        private boolean mSupportTimeout;

        /**
         * A recorder built unmuted is initialized here but not started. A recorder built muted
         * gets its system recorder on the first read after unmuting.
         */
        public SharedAudioRecord(int audioSource, int sampleRate, int channelConfig,
                                 int audioFormat, int bufferSizeInBytes, boolean mute, boolean supportTimeout) {
            super(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
            mSignalObj = new Object();
            mIsTimeout = false;
            mMuteAudio = new AtomicBoolean();
            mMuteAudio.set(mute);
            mSupportTimeout = supportTimeout;

            if (!mute) {
                initRecord();
            }
        }

        /**
         * Runs on the reading thread before each read. If muted with a live recorder, it stops and
         * releases that recorder. If unmuted without one, it initializes and starts a new
         * recorder.
         */
        private void CheckReCreate() {
            Logging.v(TAG, "muted: " + mMuteAudio.get()
                    + ", systemAudioRecord: " + getSystemAudioRecord());
            if (mMuteAudio.get() && (getSystemAudioRecord() != null)) {
                super.stop();
                super.release();
                Logging.d(TAG, "mute release record!");
            }
            if (!mMuteAudio.get() && getSystemAudioRecord() == null) {
                initRecord();
                super.startRecording();
                Logging.d(TAG, "mute startRecording record!");
            }
        }

        private void notifyCheck() {
            synchronized (mSignalObj) {
                mSignalObj.notify();
            }
        }

        @Override
        public boolean isTimeout() {
            return mSupportTimeout ? mIsTimeout : false;
        }

        /**
         * Clears the timeout flag first, so isTimeout reflects only the latest read.
         */
        @Override
        public int read(ByteBuffer audioBuffer, int sizeInBytes) {
            CheckReCreate();

            mIsTimeout = false;
            if (mMuteAudio.get()) {
                // Waits up to 10 ms, or less if setMicrophoneMute notifies, then returns -1.
                // CheckReCreate applies the mute change on the following read. Exceptions from the
                // wait are ignored.
                try {
                    synchronized (mSignalObj) {
                        mSignalObj.wait(10);
                    }
                } catch (Exception e) {
                }
                mIsTimeout = true;
                return -1;
            } else {
                return super.read(audioBuffer, sizeInBytes);
            }
        }

        /**
         * Only records the request and wakes a waiting read; it returns true in every case.
         */
        @Override
        public boolean setMicrophoneMute(boolean muteAudio) {
            Logging.d(TAG, "setMicrophoneMute " + muteAudio);
            mMuteAudio.set(muteAudio);
            notifyCheck();
            return true;
        }
    }
}
