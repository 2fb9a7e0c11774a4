/*
 * Process-wide entry point that owns one audio controller and connects it to WebRTC setup. prepare
 * must run while the JavaAudioDeviceModule builder is being configured: it applies the config and
 * marks the controller inited. setAdm is then called with the built module so the stored mute
 * state takes effect. startRecord and stopRecord toggle the microphone mute, and release resets
 * the controller for the next session. addPeerConnectTrack separately creates and attaches the
 * local audio track.
 */
package org.webrtc.privilin.audio;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.zallenor.AudioSource;
import org.zallenor.AudioTrack;
import org.zallenor.Logging;
import org.zallenor.MediaConstraints;
import org.zallenor.PeerConnection;
import org.zallenor.PeerConnectionFactory;
import org.zallenor.audio.JavaAudioDeviceModule;

public class HmAudioManager {

    private static final String AUDIO_TRACK_ID = "ARDAMSa0";

    private  String TAG = "HmAudioManager";
    private static HmAudioManager mInstance;
    /**
     * Local holder of the audio controller
     */
    HmAudioConfig.AudioConrollerImpl mAudioConroller
            = new HmAudioConfig.AudioConrollerImpl();

    private HmAudioManager() {
    }

    public static HmAudioManager getInstance() {
        if (mInstance == null) {
            mInstance = new HmAudioManager();
        }
        return mInstance;
    }

    /**
     * Create a new audiotrack
     */
    public void addPeerConnectTrack(PeerConnection peerConnection,
                                    MediaConstraints pcConstraints,
                                    PeerConnectionFactory factory) {
        // A random suffix makes the stream label likely to differ between calls; the number may be
        // negative.
        List<String> mediaStreamLabels =
                Collections.singletonList("ARDAMS_AUDIO" + (new Random()).nextInt());
        AudioSource audioSource = factory.createAudioSource(pcConstraints);
        // Every call uses the same fixed track ID.
        AudioTrack mLocalAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        mLocalAudioTrack.setEnabled(true);
        peerConnection.addTrack(mLocalAudioTrack, mediaStreamLabels);
    }

    /**
     * Applies the audio configuration to the audio device module builder
     */
    public void prepare(HmAudioConfig.AudioConroller.Config argsConfig, JavaAudioDeviceModule.Builder adb) {
        HmAudioConfig.AudioConroller.Config config = argsConfig;
        // With no config, capture defaults to the shared microphone and starts muted.
        if (config == null) {
            config = new HmAudioConfig.AudioConroller.Config();
            config.mInitMuted = true;
            config.mRecordType = HmAudioConfig.AudioConroller.RECORD_SHARED;
        }
        // The result is ignored. If prepare runs twice without release, the new config is refused
        // and the builder gets the earlier config's values.
        mAudioConroller.setParameters(config);
        if (mAudioConroller.mConfig.mAudioInputSampleRate != null) {
            adb.setInputSampleRate(mAudioConroller.mConfig.mAudioInputSampleRate);
        }
        if (mAudioConroller.mConfig.mAudioInputStereo != null) {
            adb.setUseStereoInput(mAudioConroller.mConfig.mAudioInputStereo);
        }
        if (mAudioConroller.mConfig.mAudioInputAudioFormat != null) {
            adb.setAudioFormat(mAudioConroller.mConfig.mAudioInputAudioFormat);
        }
        // A null factory, as in disabled or exclusive mode, is passed to the builder as is.
        adb.setAudioRecordFactory(mAudioConroller.mAudioFactory);
        // Set after the factory is chosen, which locks the config and lets writePcm start
        // forwarding data.
        mAudioConroller.setInited();
    }

    /**
     * Releasing Audio Resources
     */
    public void release(){
        // Does not clear the mute value or the factory. It does drop the early-mute flag, so the
        // next prepare takes mInitMuted from its config.
        mAudioConroller.reset();
    }

    /**
     * Set the audio device module
     */
    public  void setAdm(JavaAudioDeviceModule adm) {
        mAudioConroller.setAdm(adm);
    }

    /**
     * Mic unmuted
     */
    public void startRecord() {
        org.zallenor.Logging.i(TAG, "Microphone mute = false");
        // Before setAdm this only stores the unmute, and setAdm applies it later.
        mAudioConroller.mute(false);
    }

    /**
     * Mic muted
     */
    public void stopRecord() {
        mAudioConroller.mute(true);
        org.zallenor.Logging.i(TAG, "Microphone mute = true");
    }
}
