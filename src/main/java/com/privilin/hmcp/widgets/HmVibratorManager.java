/*
 * Handles vibration commands received as JSON text. Each message is parsed with fastjson into a
 * BaseWsMessage4JsonParse whose data is a VibratorMsg, checked, and then handed to VibratorUtil to
 * start or stop vibration. Both process methods drop a message that is empty, fails to parse or
 * has no data. They choose between per-device and plain calls by the message's dual flag and by
 * whether the phone supports two vibrators. The disabled flag only gates starting.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.beans.BaseWsMessage4JsonParse;
import com.privilin.hmcp.beans.VibratorMsg;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.VibratorUtil;

public class HmVibratorManager {
    private static final String TAG = "HmVibratorManager";

    /**
     * Set by disabled(); only processVibratorOn checks it, so stop messages still take effect
     * while the feature is off.
     */
    private boolean disabled = false;

    private Context mContext;

    private HmVibratorManager() {
    }

    /**
     * newInstance builds through this constructor; the context is passed to every VibratorUtil
     * call.
     */
    private HmVibratorManager(Context context) {
        this.mContext = context;
    }

    public static HmVibratorManager newInstance(Context context) {
        return new HmVibratorManager(context);
    }

    public void disabled(boolean disabled) {
        LogUtils.e(TAG, "vibrator feature is " + (disabled ? "disabled" : "enabled"));
        this.disabled = disabled;
    }

    public void processVibratorOff(String msg) {
        LogUtils.d(TAG, "start processVibratorOff : " + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        BaseWsMessage4JsonParse<VibratorMsg> vibratorMsgBaseWsMessage =null;
        // A parse exception is logged and swallowed, leaving the message null so the check below
        // returns.
        try {
             vibratorMsgBaseWsMessage = JSON.parseObject(msg, new TypeReference<BaseWsMessage4JsonParse<VibratorMsg>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "processVibratorOff : parse json exception : " + e);
        }
        if (vibratorMsgBaseWsMessage == null) {
            LogUtils.e(TAG, "processVibratorOff : content is empty!");
            return;
        }

        VibratorMsg vibratorMsg = vibratorMsgBaseWsMessage.data;

        if (vibratorMsg == null) {
            LogUtils.e(TAG, "processVibratorOff : data is empty!");
            return;
        }

        int deviceId = vibratorMsg.deviceId;

        boolean isDualVibrate = vibratorMsg.isDualVibrate;
        boolean isSystemSupportDualVibrator = VibratorUtil.isSupportDualVibrator(mContext);
        LogUtils.d(TAG, "processVibratorOff : isDualVibrate " + isDualVibrate + " isSystemSupportDualVibrator " + isSystemSupportDualVibrator);
        // A dual message on a dual-vibrator phone stops only the given device. On a
        // single-vibrator phone only deviceId 0 stops the one vibrator, and other ids are ignored
        // without a log. A non-dual message stops the vibrator regardless of deviceId.
        if (isDualVibrate) {
            if (isSystemSupportDualVibrator) {
                VibratorUtil.stopVibrate(mContext, deviceId);
            } else {
                if (deviceId == 0) {
                    VibratorUtil.stopVibrate(mContext);
                }
            }
        } else {
            VibratorUtil.stopVibrate(mContext);
        }
    }

    public void processVibratorOn(String msg) {
        LogUtils.d(TAG, "start processVibratorOn : " + msg);

        // Checked before parsing, so calls made while disabled do no JSON work.
        if (disabled) {
            LogUtils.d(TAG, "processVibratorOn : feature is disabled");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        BaseWsMessage4JsonParse<VibratorMsg> vibratorMsgBaseWsMessage =null;
        try {
            vibratorMsgBaseWsMessage = JSON.parseObject(msg, new TypeReference<BaseWsMessage4JsonParse<VibratorMsg>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "processVibratorOn : parse json exception : " + e);
        }
        if (vibratorMsgBaseWsMessage == null) {
            LogUtils.e(TAG, "processVibratorOn : content is empty!");
            return;
        }
        VibratorMsg vibratorMsg = vibratorMsgBaseWsMessage.data;

        if (vibratorMsg == null) {
            LogUtils.e(TAG, "processVibratorOn : data is empty!");
            return;
        }

        int amplitude = vibratorMsg.amplitude;
        // Accepts 0 to 255 inclusive; for example, 255 passes while 256 or -1 is rejected.
        if (amplitude < 0 || amplitude > 255) {
            LogUtils.e(TAG, "processVibratorOn : amplitude is invalid");
            return;
        }

        int duration = vibratorMsg.duration;
        // Zero or negative durations are rejected.
        if (duration <= 0) {
            LogUtils.e(TAG, "processVibratorOn : duration is invalid");
            return;
        }

        int deviceId = vibratorMsg.deviceId;

        boolean isDualVibrate = vibratorMsg.isDualVibrate;
        boolean isSystemSupportDualVibrator = VibratorUtil.isSupportDualVibrator(mContext);
        LogUtils.d(TAG, "processVibratorOn : isDualVibrate " + isDualVibrate + " isSystemSupportDualVibrator " + isSystemSupportDualVibrator);

        if (isDualVibrate) {
            if (isSystemSupportDualVibrator) {
                VibratorUtil.startVibrate(mContext, amplitude, duration, deviceId);
            } else {
                // Without dual support only device 0 vibrates, on the phone's single vibrator;
                // messages for other devices are discarded.
                if (deviceId == 0) {
                    VibratorUtil.startVibrate(mContext, amplitude, duration); //只触发左震（0）
                } else {
                    LogUtils.d(TAG, "processVibratorOn : local device is dual-vibrator-unsupported" +
                            ",so this msg is discarded");
                }
            }
        } else {
            // Non-dual messages use the plain call and ignore deviceId.
            VibratorUtil.startVibrate(mContext, amplitude, duration);
        }
    }

    /**
     * Stops through VibratorUtil regardless of the disabled flag.
     */
    public void stopAllVibrators() {
        LogUtils.e(TAG, "stopAllVibrators");
        VibratorUtil.stopAllVibrators(mContext);
    }
}
