/*
 * Selects how microphone audio is captured and tracks mute state for a WebRTC audio device module,
 * and passes external PCM data into capture. setParameters stores a Config and builds the matching
 * record factory, but only until setInited is called. setInited freezes the config and enables
 * writePcm. setAdm attaches the device module and re-applies the stored mute state, and reset
 * clears the init flag and the module so a new config can be applied. A mute call made before init
 * is kept and overrides the next config's mInitMuted.
 */
package org.webrtc.privilin.audio;

import org.zallenor.Logging;
import org.zallenor.audio.AudioDeviceModule;
import org.zallenor.audio.AudioRecordFactory;
import org.zallenor.audio.InputAudioRecordFactory;
import org.zallenor.audio.InputAudioWriter;
import org.zallenor.audio.SharedAudioRecordFactory;

public class HmAudioConfig {

    public interface AudioConroller {
        int RECORD_DISABLE = 0; // 不采集音频
        int RECORD_EXTERNAL = 1; // 采用外部音频数据
        int RECORD_SHARED = 2; // 共享麦克风采集
        int RECORD_EXCLUSIVE = 3; // 不设置采集工厂
        /**
         * Null boxed fields mean "keep the device module builder's own default";
         * HmAudioManager.prepare only forwards the non-null ones.
         */
        public static class Config {
            public int mRecordType;
            public boolean mInitMuted;
            public Integer mAudioInputSampleRate = null;
            public Boolean mAudioInputStereo = null;
            public Integer mAudioInputAudioFormat = null;
        }

        public boolean mute(boolean mute);
        public boolean setParameters(Config config);
        public int writePcm(byte[] data, int offset, int size);
    }

    public static class AudioConrollerImpl implements AudioConroller {

        AudioRecordFactory mAudioFactory;
        private InputAudioWriter mInputAudioWriter;
        AudioConroller.Config mConfig;
        private AudioDeviceModule mAdm;
        private boolean mInited = false;
        private boolean mMuted;
        private boolean mPreMuteSetted;

        /**
         * RECORD_DISABLE and RECORD_EXCLUSIVE both leave no factory. An unknown type changes
         * nothing, so any previous factory stays in place.
         */
        private void createFactory() {
            switch (mConfig.mRecordType) {
                case RECORD_DISABLE:
                    mAudioFactory = null;
                    break;
                case RECORD_EXTERNAL:
                    // One object acts as both the record factory and the writer, so bytes given to
                    // writePcm reach the recorder that the device module creates.
                    InputAudioRecordFactory iarf = new InputAudioRecordFactory();
                    mAudioFactory = iarf;
                    mInputAudioWriter = iarf;
                    break;
                case RECORD_SHARED:
                    mAudioFactory =
                            new SharedAudioRecordFactory(mConfig.mInitMuted, true);
                    break;
                case RECORD_EXCLUSIVE:
                    mAudioFactory = null;
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean mute(boolean mute) {
            mMuted = mute;
            if (!mInited) {
                // Marks the mute as chosen by the caller so that setParameters does not overwrite
                // it with config.mInitMuted.
                mPreMuteSetted = true;
            }
            if (null != mAdm) {
                mAdm.setMicrophoneMute(mMuted);
                return true;
            }
            return false;
        }

        public void reset() {
            mInited = false;
            mAdm = null;
            mPreMuteSetted = false;
        }

        public void setAdm(AudioDeviceModule adm) {
            org.zallenor.Logging.i("AudioConrollerImpl", "setAdm, mAdm: " + mAdm + ", adm: " + adm + ", mMuted: " + mMuted);
            mAdm = adm;
            // Pushes the mute state chosen earlier into the new module; with a null module this
            // only returns false.
            mute(mMuted);
        }

        public void setInited() {
            mInited = true;
        }

        @Override
        public boolean setParameters(AudioConroller.Config config) {
            // Once inited, a new config is refused until reset is called.
            if (mInited) {
                return false;
            }
            mConfig = config;
            if (!mPreMuteSetted) {
                mMuted = config.mInitMuted;
            } else {
                // Example: if mute(false) was called first and config.mInitMuted is true, mMuted
                // stays false and the config is rewritten to false, so the shared factory starts
                // unmuted.
                mConfig.mInitMuted = mMuted;
            }
            // The early mute is used once, so a later config after reset takes its own mInitMuted
            // again.
            mPreMuteSetted = false;
            createFactory();
            return true;
        }

        @Override
        public int writePcm(byte[] data, int offset, int size) {
            // Returns -1 unless external mode was configured and setInited has run; otherwise it
            // returns the writer's result.
            if (null != mInputAudioWriter && mInited) {
                return mInputAudioWriter.write(data, offset, size);
            }
            return -1;
        }
    }
}
