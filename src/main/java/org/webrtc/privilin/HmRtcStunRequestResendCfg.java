/*
 * Holds the STUN request resend settings read from the config string given to the constructor
 * under the HMRTC-StunRequestResend-V1 key, falling back to "enable:0" so the feature stays off
 * unless the data turns it on. The constructor parses through the inherited HMRTConfig helpers and
 * then copies three raw string fields. The getters convert those strings on each call and return
 * -1 or false whenever the config is disabled.
 */
package org.webrtc.privilin;

import android.text.TextUtils;
import android.util.Log;

import org.zallenor.utils.FiledStringParser;

/**
 * STUN 请求重发相关配置
 */
public class HmRtcStunRequestResendCfg extends HMRTConfig {
    private static final String TAG = "HmRtcStunRequestResendCfg";

    private static final String HMRTC_KEY = "HMRTC-StunRequestResend-V1";
    private static final String DEFAULT_CFG = "enable:0";
    private static final Boolean DEFAULT_ENABLE = false;

    private static final String FIELD_RESEND_RTO = "resend_rto";
    private static final String FIELD_RESEND_COUNT = "resend_count";
    private static final String FIELD_SWITCH_RTMP = "switch_rtmp";

    private String mResendRto;
    private String mResendCount;
    private String mSwitchRtmp;

    public HmRtcStunRequestResendCfg(String data) {
        super(DEFAULT_ENABLE);
        // Must run before extractValue, which reads the fields this parse fills in.
        loadData(data, HMRTC_KEY, DEFAULT_CFG, DEFAULT_ENABLE);
        extractValue(getFieldParser());
        if (isEnable()) {
            Log.i(TAG, "HMConf enable the config! " + ToString());
        } else {
            setEnable(false);
            Log.i(TAG, "HMConf disable the config! " + ToString());
        }
    }

    private void extractValue(FiledStringParser parser) {
        // The second argument is the default handed to the parser; -1 matches what the int getters
        // return when disabled, so callers see one sentinel value.
        mResendRto = mParser.getStringValue(FIELD_RESEND_RTO, "-1");
        mResendCount = mParser.getStringValue(FIELD_RESEND_COUNT, "-1");
        mSwitchRtmp = mParser.getStringValue(FIELD_SWITCH_RTMP, "0");
    }

    public static String getHMRTCCfgName() {
        return HMRTC_KEY;
    }

    @Override
    public String ToString() {
        String ret = super.ToString();
        // Appends only non-empty fields after the base description, for example ",resend_rto:200".
        if (!TextUtils.isEmpty(mResendRto)) {
            ret += "," + FIELD_RESEND_RTO + ":" + mResendRto;
        }
        if (!TextUtils.isEmpty(mResendCount)) {
            ret += "," + FIELD_RESEND_COUNT + ":" + mResendCount;
        }
        if (!TextUtils.isEmpty(mSwitchRtmp)) {
            ret += "," + FIELD_SWITCH_RTMP + ":" + mSwitchRtmp;
        }
        return ret;
    }

    /**
     * 获取STUN请求的总次数
     * @return 未启用或解析失败时返回 -1
     */
    public int getResendCount() {
        int ret = -1;
        if (isEnable()) {
            try {
                // A value of "5" returns 5; a non-numeric value such as "abc" throws, is logged,
                // and leaves ret at -1.
                ret = Integer.parseInt(mResendCount);
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }
        }
        return ret;
    }

    /**
     * 获取STUN请求的间隔
     * @return 未启用或解析失败时返回 -1
     */
    public int getResendRto() {
        int ret = -1;
        if (isEnable()) {
            try {
                ret = Integer.parseInt(mResendRto);
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }
        }
        return ret;
    }

    /**
     * 判断是否连接 RTMP 是否转换为添加 UDP 的逻辑
     * @return true: 连接RTMP的逻辑切换为 添加 UDP
     *      false: 不切换
     */
    public boolean isEnableSwitchRtmp() {
        if (isEnable()) {
            // Only the exact string "1" switches; "true" or "01" yields false.
            return "1".equals(mSwitchRtmp);
        } else {
            return false;
        }
    }

}
