/*
 * Process-wide static RTC switches, grouped by rendering, decoding, audio, uplink and
 * signalling/reports. The public fields are plain mutable statics with no synchronization.
 * parseHmNewRtcConfig only replaces the AV-delay and operation-delay objects with fresh defaults,
 * so every other field keeps whatever was last assigned. The three private switches have getters,
 * and nothing here changes them. dropClientCandidate answers false for any room.
 */
package org.webrtc.privilin;

/**
 * Process-wide RTC switches. Each holds its default until the cloud-game service's config for a
 * cluster is applied by parseHmNewRtcConfig; this program receives no such config, so the
 * defaults stand.
 */
public class HmRtcGlobalConfig {
    // rendering
    public static boolean rtcUseDirectSurfaceView = false;
    /**
     * Public statics like this one can be assigned from anywhere. Readers on other threads get no
     * visibility guarantee because the field is not volatile.
     */
    public static boolean rtcEnableSurfaceSwitch = false;
    public static boolean useTextureCloningFlag = false;
    public static boolean useSharedContext = false;
    public static boolean rtcForceEgl10 = false;
    public static boolean rtcEglMonochromeOff = false;
    public static boolean rtcImageAdjustable = false;
    public static float rtcBrightnessRatio = 1.0f;
    public static float rtcContrastRatio = 1.0f;
    public static float rtcSaturationRatio = 1.0f;
    public static boolean rtcEnableImageEnhancement = false;
    public static int rtcImageEnhancementStrength = 0;
    public static boolean rtcEnableFrameInterpolation = false;
    public static int rtcFirstFrameInterpolationInterval = 0;
    public static int rtcFollowingFrameInterpolationInterval = 0;
    public static int rtcFrameInterpolationTopLimit = 0;
    public static int rtc_frame_buffer_size_limit = 0;
    public static boolean rtc_frame_info_match_by_pts = false;

    // decoding
    public static boolean useSoftwareDecoder = false;
    public static boolean forceH264Format = false;
    public static boolean forceVP8Format = false;
    public static String rtcPreferVideoCodec = "";
    public static boolean isCloseDecoderLowLatency = false;
    public static boolean rtcEnableMediaCodecVideoDecoderLowLatency = false;
    public static boolean isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = false;
    public static boolean rtcEnableMediaCodecOutputDropping = false;
    public static boolean rtcEnableNoOutputLongTimeRequestKeyFrame = false;
    public static int rtcNoOutputFramesIntervalMs = 0;
    public static int rtcNumOfNotDecodedFramesThreshold = 0;
    public static int rtcHwDecoderBufferMode = 0;

    // audio
    public static boolean no_audio_processing = false;
    public static boolean disable_builtin_aec = false;
    public static boolean disable_builtin_agc = false;
    public static boolean disable_builtin_ns = false;
    public static boolean disable_webrtc_agc_and_hpf = false;

    // uplink
    public static boolean rtc_upload_audio_on = false;
    public static boolean rtc_upload_video_on = false;

    // signalling, network, reports
    public static int rtc_signalv2_signalv1delaytime = 1000;
    public static boolean rtcEnableGetWifiSsidDefault = false;
    public static boolean rtcEnableShareStreaming = false;
    public static boolean rtcEnableVideoFrameElapsedTimeReport = false;
    public static boolean rtcEnableWeaklyNetReport = false;
    public static boolean rtcEnableWeaklyNetDebug = false;

    /**
     * Replaced, not mutated, by parseHmNewRtcConfig. Code that kept a reference to the old object
     * goes on seeing its values.
     */
    public static HmAVDelayCloudConfig.AVDelayParameters hmRtcAvDelaySdk = new HmAVDelayCloudConfig.AVDelayParameters();
    /**
     * Follows the same rule as hmRtcAvDelaySdk above: each parse swaps in a new default instance.
     */
    public static HmOperationDelayConfig rtcOperationDelaySdk = new HmOperationDelayConfig();

    /**
     * Written only by its initializer here, so openH265 returns false.
     */
    private static boolean sOpenH265 = false;
    /**
     * Also fixed at its default, so isFlexFecOpen returns false.
     */
    private static boolean sFlexFecOpen = false;
    /**
     * Stays 0 unless assigned inside this class, which nothing here does.
     */
    private static int sHmConstSmoothFps = 0;

    /** Applies the cloud config of a cluster; without one the defaults above stay. */
    public static void parseHmNewRtcConfig(String clusterId) {
        // clusterId is not read. Each call rebuilds both objects from their defaults, whatever the
        // argument, null included.
        hmRtcAvDelaySdk = new HmAVDelayCloudConfig.AVDelayParameters();
        rtcOperationDelaySdk = new HmOperationDelayConfig();
    }

    /**
     * Reads the private flag; callers cannot change it through this class.
     */
    public static boolean openH265() {
        return sOpenH265;
    }

    public static boolean isFlexFecOpen() {
        return sFlexFecOpen;
    }

    /** A frame rate cap for reported figures; 0 means none. */
    public static int getHmConstSmoothFps() {
        return sHmConstSmoothFps;
    }

    /** Whether client ICE candidates of this room are withheld from the far end. */
    public static boolean dropClientCandidate(String roomId) {
        // Returns false for every roomId, null included, so no client candidate is withheld.
        return false;
    }
}
