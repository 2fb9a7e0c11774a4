/*
 * Turns a cloud key-value string into per-stage delay tuning pairs and applies them.
 * parseAVDelayCloudConfig loads the string, falling back to "enable:0". extractValue copies each
 * stage's raw "max-salt" text into fields, and while the config is enabled GetParameters splits
 * each text into an AVDelayTuneValue inside the caller's AVDelayParameters. calculateParameters
 * later uses such a pair to scale values above the threshold. A malformed entry disables this
 * object, which makes the remaining GetParameters calls return early, and exceptions are caught
 * and reported in parseAVDelayCloudConfig.
 */
package org.webrtc.privilin;

import android.text.TextUtils;

import org.zallenor.Logging;
import org.zallenor.utils.FiledStringParser;
import org.webrtc.privilin.countly.RtcCountlyUtil;

public class HmAVDelayCloudConfig extends HMRTConfig {
    private static final String TAG = "HmAVDelayCloudConfig";
    private static final Boolean DEFAULT_ENABLE = false;
    private static final String DEFAULT_CFG = "enable:0";
    private static final String HMRTC_KEY = "hm_rtc_av_delay_sdk";
    private static final String AUDIO_CAPTURE = "a_cap";
    private static final String AUDIO_ENCODE = "a_enc";
    private static final String AUDIO_DECODE = "a_dec";
    private static final String AUDIO_PLAY = "a_play";
    private static final String VIDEO_CAPTURE = "v_cap";
    private static final String VIDEO_ENCODE = "v_enc";
    private static final String VIDEO_DECODE = "v_dec";
    private static final String VIDEO_PLAY = "v_play";
    private static final String NET_LOSS = "n_loss";
    private static final String NET_JITTER = "n_jitter";
    private static final String DEBUG_LOG = "debug_log";
    private static final String VIDEO_CAP_TO_DECODED = "n_cap_to_decoded";
    private String mAudioCapture;
    private String mAudioEncode;
    private String mAudioDecode;
    private String mAudioPlay;
    private String mVideoCapture;
    private String mVideoEncode;
    private String mVideoDecode;
    private String mVideoPlay;
    private String mNetLoss;
    private String mNetJitter;
    private String mDebugLog;
    private String mCapToDecoded;
    /**
     * Set after the first GetParameters failure is reported, so later failures on this instance
     * are only logged; nothing shown clears it.
     */
    private boolean hasCountLyRecorded;

    public HmAVDelayCloudConfig() {
        super(DEFAULT_ENABLE);
    }

    public static String getHMRTCName() {
        return HMRTC_KEY;
    }

    /**
     * Reads every value from mParser, which loadData has just rebuilt. Missing stage keys become
     * "" so GetParameters skips them, while debug_log defaults to "0" and the cap-to-decoded
     * threshold to "5", the same value AVDelayParameters.reset restores.
     */
    private void extractValue(FiledStringParser parser) {
        mAudioCapture = mParser.getStringValue(AUDIO_CAPTURE, "");
        mAudioEncode = mParser.getStringValue(AUDIO_ENCODE, "");
        mAudioDecode = mParser.getStringValue(AUDIO_DECODE, "");
        mAudioPlay = mParser.getStringValue(AUDIO_PLAY, "");
        mVideoCapture = mParser.getStringValue(VIDEO_CAPTURE, "");
        mVideoEncode = mParser.getStringValue(VIDEO_ENCODE, "");
        mVideoDecode = mParser.getStringValue(VIDEO_DECODE, "");
        mVideoPlay = mParser.getStringValue(VIDEO_PLAY, "");
        mNetLoss = mParser.getStringValue(NET_LOSS, "");
        mNetJitter = mParser.getStringValue(NET_JITTER, "");
        mDebugLog = mParser.getStringValue(DEBUG_LOG, "0");
        mCapToDecoded = mParser.getStringValue(VIDEO_CAP_TO_DECODED, "5");
    }

    /**
     * Parses one "maxThreshold-saltValue" text into parameterTuneValue; for example "300-50" gives
     * maxThreshold 300 and saltValue 50. Once the config is disabled it does nothing, so one bad
     * entry stops all later entries while earlier ones keep their parsed values. Non-numeric parts
     * make Integer.parseInt throw NumberFormatException, which reaches the caller.
     */
    public void GetParameters(String currentRepresentParameterStr, String cloudConfigStr, AVDelayTuneValue parameterTuneValue) {
        if (!isEnable()) {
            return;
        }

        // An empty or missing entry leaves the tune value as it was, which is -1/-1 only if the
        // caller reset it.
        if (cloudConfigStr == null || cloudConfigStr.isEmpty() || parameterTuneValue == null) {
            Logging.w(TAG, currentRepresentParameterStr + ": input is null or empty");
            return;
        }

        // The search starts at index 1 so a leading minus sign is not taken for the separator:
        // "-5-20" splits at index 2 into "-5" and "20" and is then rejected because the threshold
        // is negative.
        int pos = cloudConfigStr.indexOf("-", 1);
        Logging.d(TAG, "pos:"+pos);
        if (pos < 0) {
            Logging.w(TAG, "can not find Separator between maxThreshold and saltValue");
            setEnable(false);
            if (!hasCountLyRecorded) {
                RtcCountlyUtil.recordEvent(13339, HMRTC_KEY +
                        ": can not find Separator between maxThreshold and saltValue"+":name:" + currentRepresentParameterStr+",value:" + cloudConfigStr);
                hasCountLyRecorded = true;
            }
            return;
        }
        String maxThresholdStr = cloudConfigStr.substring(0, pos);
        String saltValueStr = cloudConfigStr.substring(pos + 1);
        int maxThreshold = Integer.parseInt(maxThresholdStr);
        if (maxThreshold < 0) {
            Logging.w(TAG, "maxThreshold(" + maxThreshold + ") of " + currentRepresentParameterStr + " is not a non-negative integer");
            setEnable(false);
            if (!hasCountLyRecorded) {
                RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ":maxThreshold(" + maxThreshold + ") of " + currentRepresentParameterStr + " is not a non-negative integer");
                hasCountLyRecorded = true;
            }
            return;
        }
        // The threshold is stored before saltValue is checked, so a negative salt still leaves the
        // threshold written.
        parameterTuneValue.maxThreshold = maxThreshold;
        int saltValue = Integer.parseInt(saltValueStr);
        if (saltValue < 0) {
            Logging.w(TAG, "saltValue(" + saltValue + ") of " + currentRepresentParameterStr + " is not a non-negative integer");
            setEnable(false);
            if (!hasCountLyRecorded) {
                RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ":saltValue(" + saltValue + ") of " + currentRepresentParameterStr + " is not a non-negative integer");
                hasCountLyRecorded = true;
            }
        }
        // A negative salt is stored as well; calculateParameters treats any negative member as no
        // tuning.
        parameterTuneValue.saltValue = saltValue;
    }

    /**
     * Using the MaxThreshold and SaltValue algorithm to calculate new AV parameters
     *
     * @param currentValue
     * @return parameters tuned
     */
    public static int calculateParameters(int currentValue, AVDelayTuneValue tuneValue) {
        // Either member left at -1, whether unset or rejected, returns the input unchanged.
        if (tuneValue.maxThreshold < 0 || tuneValue.saltValue < 0) {
            return currentValue;
        }
        if (currentValue <= tuneValue.maxThreshold) {
            return currentValue;
        }

        // saltValue is the percentage of the excess kept. With maxThreshold 100, saltValue 50 and
        // currentValue 300 the result is 100 + (int)(200 * 0.5) = 200. A saltValue above 100
        // enlarges the excess instead, and the cast truncates toward zero.
        float salt = tuneValue.saltValue / 100.0f;
        return tuneValue.maxThreshold + (int) ((currentValue - tuneValue.maxThreshold) * salt);
    }

    /**
     * Output of parseAVDelayCloudConfig: one tune pair per stage plus flags. Parsing overwrites
     * only what the config supplies and never sets isDebugLog back to false, so a reused instance
     * needs reset to drop the values of an earlier parse.
     */
    public static class AVDelayParameters {
        public AVDelayTuneValue mAudioCaptureParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mAudioEncodeParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mAudioDecodeParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mAudioPlayParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mVideoCaptureParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mVideoEncodeParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mVideoDecodeParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mVideoPlayParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mNetLossParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mNetJitterParameters = new AVDelayTuneValue();
        public boolean isDebugLog;

        public boolean enable;
        public int videoFromCapToDecodedThreshold = 5;

        public void reset() {
            mAudioCaptureParameters.reset();
            mAudioEncodeParameters.reset();
            mAudioDecodeParameters.reset();
            mAudioPlayParameters.reset();
            mVideoCaptureParameters.reset();
            mVideoEncodeParameters.reset();
            mVideoDecodeParameters.reset();
            mVideoPlayParameters.reset();
            mNetLossParameters.reset();
            mNetJitterParameters.reset();
            enable = false;
            isDebugLog = false;
            videoFromCapToDecodedThreshold = 5;
            Logging.d(TAG, "isDebugLog reset:"+ isDebugLog);
        }

    }

    /**
     * A threshold/salt pair in which -1 marks it unset; calculateParameters leaves values
     * untouched while either member is negative.
     */
    public static class AVDelayTuneValue {
        public int maxThreshold = -1;
        public int saltValue = -1;

        public void reset() {
            maxThreshold = -1;
            saltValue = -1;
        }
    }

    /**
     * Appends ",key:value" after the base "enable:x" for each non-empty stage text, e.g.
     * "enable:1,a_cap:300-50". debug_log and the cap-to-decoded threshold are left out.
     */
    @Override
    public String ToString() {
        String str = super.ToString();
        if (!TextUtils.isEmpty(mAudioCapture)) {
            str = str + "," + AUDIO_CAPTURE + ":" + mAudioCapture;
        }
        if (!TextUtils.isEmpty(mAudioEncode)) {
            str = str + "," + AUDIO_ENCODE + ":" + mAudioEncode;
        }
        if (!TextUtils.isEmpty(mAudioDecode)) {
            str = str + "," + AUDIO_DECODE + ":" + mAudioDecode;
        }
        if (!TextUtils.isEmpty(mAudioPlay)) {
            str = str + "," + AUDIO_PLAY + ":" + mAudioPlay;
        }
        if (!TextUtils.isEmpty(mVideoCapture)) {
            str = str + "," + VIDEO_CAPTURE + ":" + mVideoCapture;
        }
        if (!TextUtils.isEmpty(mVideoEncode)) {
            str = str + "," + VIDEO_ENCODE + ":" + mVideoEncode;
        }
        if (!TextUtils.isEmpty(mVideoDecode)) {
            str = str + "," + VIDEO_DECODE + ":" + mVideoDecode;
        }
        if (!TextUtils.isEmpty(mVideoPlay)) {
            str = str + "," + VIDEO_PLAY + ":" + mVideoPlay;
        }
        if (!TextUtils.isEmpty(mNetLoss)) {
            str = str + "," + NET_LOSS + ":" + mNetLoss;
        }
        if (!TextUtils.isEmpty(mNetJitter)) {
            str = str + "," + NET_JITTER + ":" + mNetJitter;
        }
        return str;
    }

    /**
     * A null tuneString falls back to "enable:0", which disables tuning, so no pair is parsed and
     * parameters.enable becomes false.
     */
    public void parseAVDelayCloudConfig(String tuneString, AVDelayParameters parameters) {
        if (parameters == null) {
            Logging.w(TAG, "AVDelayParameters is null");
            return;
        }

        try {
            // Rebuilds mParser and re-reads enable, so each call starts from the new string rather
            // than from a disable left by an earlier call.
            loadData(tuneString, HMRTC_KEY, DEFAULT_CFG, DEFAULT_ENABLE);

            extractValue(getFieldParser());

            if (isEnable()) {
                GetParameters(AUDIO_CAPTURE, mAudioCapture, parameters.mAudioCaptureParameters);
                GetParameters(AUDIO_ENCODE, mAudioEncode, parameters.mAudioEncodeParameters);
                GetParameters(AUDIO_DECODE, mAudioDecode, parameters.mAudioDecodeParameters);
                GetParameters(AUDIO_PLAY, mAudioPlay, parameters.mAudioPlayParameters);
                GetParameters(VIDEO_CAPTURE, mVideoCapture, parameters.mVideoCaptureParameters);
                GetParameters(VIDEO_ENCODE, mVideoEncode, parameters.mVideoEncodeParameters);
                GetParameters(VIDEO_DECODE, mVideoDecode, parameters.mVideoDecodeParameters);
                GetParameters(VIDEO_PLAY, mVideoPlay, parameters.mVideoPlayParameters);
                GetParameters(NET_LOSS, mNetLoss, parameters.mNetLossParameters);
                GetParameters(NET_JITTER, mNetJitter, parameters.mNetJitterParameters);
            }
            // Written after the stage loop, so it is false when any stage entry was rejected.
            parameters.enable = isEnable();

            // Only the integer 1 turns debug logging on; other numbers leave the flag unchanged,
            // and non-numeric text throws into the catch below.
            if(null != mDebugLog&&!mDebugLog.isEmpty()&&Integer.parseInt(mDebugLog) == 1){
                parameters.isDebugLog = true;
                Logging.d(TAG, "isDebugLog parseAVDelayCloudConfig:" + parameters.isDebugLog);
            }

            // Non-numeric text here throws NumberFormatException into the catch below.
            if(null != mCapToDecoded && !mCapToDecoded.isEmpty()){
                parameters.videoFromCapToDecodedThreshold = Integer.parseInt(mCapToDecoded);
                Logging.d(TAG, "videoFromCapToDecodedThreshold parseAVDelayCloudConfig:" + parameters.videoFromCapToDecodedThreshold);
            }

            Logging.d(TAG, HMRTC_KEY + " is:" + parameters.enable);
        } catch (Exception e) {
            setEnable(false);
            Logging.w(TAG, "because of crashed:" + e.toString());
            RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ": parse Exception:" + e.toString());
        }
    }

}
