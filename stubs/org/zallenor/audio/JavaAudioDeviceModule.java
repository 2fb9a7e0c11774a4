package org.zallenor.audio;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static class Builder {
        private int inputSampleRate;
        private boolean useStereoInput;
        private int audioFormat;
        private AudioRecordFactory audioRecordFactory;

        public Builder setInputSampleRate(int sampleRate) { inputSampleRate = sampleRate; return this; }
        public Builder setUseStereoInput(boolean stereo) { useStereoInput = stereo; return this; }
        public Builder setAudioFormat(int format) { audioFormat = format; return this; }
        public Builder setAudioRecordFactory(AudioRecordFactory factory) { audioRecordFactory = factory; return this; }
        /**
         * Settings are ignored here; WebRTC hands them to its native audio module.
         */
        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }

    private boolean microphoneMute;
    private boolean speakerMute;

    @Override public void setMicrophoneMute(boolean mute) { microphoneMute = mute; }
    @Override public void setSpeakerMute(boolean mute) { speakerMute = mute; }
    @Override public void release() { }
}
