package com.privilin.hmcp.utils;

import android.content.Context;
import android.media.AudioManager;

/** The device's media volume, as reported with the stream's sound events. */
public class VolumeUtils {

    /** The current media (music stream) volume, or -1 when it can't be read. */
    public static int getCurrentMediaVolume(Context context) {
        if (context == null) {
            return -1;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return -1;
        }
        // The level is on the stream's own scale, 0 to getStreamMaxVolume, not a percentage, so -1
        // cannot be mistaken for a real level.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
