/*
 * Holds the UDP port range setting read from a config string under the HMRTC-UdpPort-V1 key,
 * defaulting to "enable:0" so it stays off unless enabled. The constructor parses through the
 * inherited HMRTConfig helpers and keeps port_range and switch_rtmp as raw strings. getPortRange
 * turns the range into a fresh min/max pair on each call, with 0 taking the place of any unusable
 * bound.
 */
package org.webrtc.privilin;

import android.text.TextUtils;
import android.util.Log;

import org.zallenor.utils.FiledStringParser;

public class HmRtcUdpPortCfg extends HMRTConfig {
    private static final String TAG = "HmRtcUdpPortCfg";
    private static final String HMRTC_KEY = "HMRTC-UdpPort-V1";
    private static final String DEFAULT_CFG = "enable:0";
    private static final Boolean DEFAULT_ENABLE = false;

    private static final String FIELD_PORTRANGE = "port_range";
    private static final String FIELD_SWITCH_RTMP = "switch_rtmp";

    private String mPortRange;
    private String mSwitchRtmp;

    public HmRtcUdpPortCfg(String data) {
        super(DEFAULT_ENABLE);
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
        // The "0-0" default parses to a range of 0 and 0.
        mPortRange = mParser.getStringValue(FIELD_PORTRANGE, "0-0");
        mSwitchRtmp = mParser.getStringValue(FIELD_SWITCH_RTMP, "0");
    }

    public static String getHMRTCCfgName() {
        return HMRTC_KEY;
    }

    @Override
    public String ToString() {
        String ret = super.ToString();
        if (!TextUtils.isEmpty(mPortRange)) {
            ret += "," + FIELD_PORTRANGE + ":" + mPortRange;
        }
        if (!TextUtils.isEmpty(mSwitchRtmp)) {
            ret += "," + FIELD_SWITCH_RTMP + ":" + mSwitchRtmp;
        }
        return ret;
    }

    public HmRtcUdpPortRangeCfg getPortRange() {
        HmRtcUdpPortRangeCfg ret = new HmRtcUdpPortRangeCfg();
        if (isEnable()) {
            // Exactly two parts are required: "10000-20000" gives 10000 and 20000, while "-5-10"
            // splits into three parts and keeps the new object's 0 and 0.
            String[] range = mPortRange.split("-");
            if (range.length == 2) {
                try {
                    ret.udpMinPort = Integer.parseInt(range[0]);
                    ret.udpMaxPort = Integer.parseInt(range[1]);
                    // Each bound is range-checked on its own, so "70000-80" yields min 0 and max
                    // 80.
                    if (ret.udpMinPort < 0 || ret.udpMinPort > 0xFFFF) {
                        ret.udpMinPort = 0;
                    }
                    if (ret.udpMaxPort < 0 || ret.udpMaxPort > 0xFFFF) {
                        ret.udpMaxPort = 0;
                    }
                } catch (NumberFormatException e) {
                    // Both bounds are reset, because min may already hold a parsed value when only
                    // the max fails, as in "100-x".
                    ret.udpMinPort = 0;
                    ret.udpMaxPort = 0;
                    Log.e(TAG, e.toString());
                }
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
            // Only the exact string "1" switches; a disabled config always yields false.
            return "1".equals(mSwitchRtmp);
        } else {
            return false;
        }
    }

    public static class HmRtcUdpPortRangeCfg {
        public int udpMinPort;
        public int udpMaxPort;
    }

}
