/*
 * Turns XInput vibration messages, received as protobuf bytes, into start or stop calls on either
 * the phone's vibrator or a connected game controller. handleX86Vibrator parses the message, picks
 * one motor speed, scales it from 0–65535 into the 1–255 amplitude range and routes it through
 * isPhoneVibrator. That choice depends on whether a joystick is present and on the phoneVibrator
 * flag that setConfig sets from a config map.
 */
package com.privilin.hmcp.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.VibratorUtil;

import java.util.Arrays;
import java.util.HashMap;

public class VibratorModel {

    private static final String TAG = VibratorModel.class.getSimpleName();

    private static final String VIBRATOR_TAG = VibratorModel.class.getSimpleName() + "_VIBRATOR";

    private final int MAX_AMPLITUDE = 255;
    private final int MIN_AMPLITUDE = 1;
    private final int DEFAULT_VIBRATOR_AMPLITUDE = 128;

    private final int MAX_X86_AMPLITUDE = 65535;
    /**
     * Ratio 255/65535, used to shrink a 16-bit motor speed to an 8-bit amplitude.
     */
    private final float VIBRATOR_CONVERSION = (float) MAX_AMPLITUDE / (float) MAX_X86_AMPLITUDE;

    // 配置项， 手机震动开关
    private final boolean PHONE_VIBRATOR_DEFAULT = false;
    private boolean phoneVibrator = PHONE_VIBRATOR_DEFAULT;

    /**
     * @description 获取震动的类型，手柄还是手机震动优先
     */
    private boolean isPhoneVibrator() {
        boolean hasJoyStick = HmInputDeviceManager.hasJoyStick();
        LogUtils.i(TAG, "has joy stick: " + hasJoyStick +
                ", phone vibrator: " + phoneVibrator);
        return !hasJoyStick && phoneVibrator;
    }


    /***
     * 0~65535~>0~255
     * @param speed  strong
     * @return speed
     */
    private int transAmplitude(int speed) {
        // For example 32768 becomes 127; a small nonzero speed such as 100 gives 0 and is raised
        // to 1, so a running motor never maps to zero amplitude.
        speed = (int) (speed * VIBRATOR_CONVERSION);
        speed = Math.min(MAX_AMPLITUDE, speed);
        speed = Math.max(MIN_AMPLITUDE, speed);
        return speed;
    }

    public void handleX86Vibrator(Context context, byte[] dataBuf) throws InvalidProtocolBufferException {

        // Checked before parsing, so an unsupported device never decodes the buffer.
        if (!HmInputDeviceManager.isSystemAPISupportVibrator()) {
            LogUtils.d(VIBRATOR_TAG, "handleVibrator failed:SystemAPISupportVibrator is unsupported");
            return;
        }
        LogUtils.d(VIBRATOR_TAG, "handleVibrator " + Arrays.toString(dataBuf));
        GSSDK.XInputMSG xInputMsg = GSSDK.XInputMSG.parseFrom(dataBuf);
        if (xInputMsg == null) {
            LogUtils.e(VIBRATOR_TAG, "XInputMSG is empty.");
            CountlyUtil.recordErrorEvent("XInputMSG is empty.");
            return;
        }

        LogUtils.d(VIBRATOR_TAG, "XInputMSG is " + xInputMsg.toString());

        // Only message type 1 is handled; any other type is parsed and logged but otherwise
        // ignored.
        if (xInputMsg.getMsgType() == 1) { // vibrator
            int joyId = xInputMsg.getUserIndex();
            int vendor = xInputMsg.getVendor();
            HmInputDeviceManager.Vendor mVendor = null;
            // Vendor 1 maps to PS and 0 to XBOX; any other code leaves mVendor null, and it is
            // passed on as null.
            if (vendor == 1) {
                mVendor = HmInputDeviceManager.Vendor.PS;
            } else if (vendor == 0) {
                mVendor = HmInputDeviceManager.Vendor.XBOX;
            }

            int left = xInputMsg.getLeftMotorSpeed();
            int right = xInputMsg.getRightMotorSpeed();

            // Both motors at 0 means stop.
            if (left == 0 && right == 0) {
                String msg = "";
                if (context != null) {
                    if (isPhoneVibrator()) {
                        VibratorUtil.stopVibrate(context);
                        msg = "x86, stop phone vibrator";
                    } else {
                        HmInputDeviceManager.stopVibrator(joyId, mVendor, context);
                        msg = "x86, stop joy stick vibrator";
                    }
                } else {
                    msg = "x86, stop vibrator fail, Context is null";
                }
                LogUtils.i(VIBRATOR_TAG, msg);
            } else {
                // The message duration is multiplied by 1000 and truncated to an int for the
                // millisecond argument.
                int milliseconds = (int) (xInputMsg.getDuration() * 1000);

                int amplitude;
                // The left speed is used only when the right motor is off; in every other case,
                // including both motors running, the right speed sets the amplitude.
                if (left != 0 && right == 0) {
                    amplitude = transAmplitude(left);
                } else {
                    amplitude = transAmplitude(right);
                }

                String msg = "";

                if (context != null) {
                    if (isPhoneVibrator()) {
                        VibratorUtil.startVibrate(context, amplitude, milliseconds);
                        msg = "x86, phone vibrator";
                    } else {
                        HmInputDeviceManager.startVibrator(joyId, mVendor, amplitude, milliseconds, context);
                        msg = "x86, joy stick vibrator";
                    }
                } else {
                    msg = "x86, vibrator fail, Context is null";
                }
                LogUtils.i(TAG, msg);
            }
        }
    }

    /**
     * @description 设置配置项，配置项有手机屏幕震动
     */
    public void setConfig(HashMap<String, String> config) {
        // A null or empty map keeps the current setting; a map with the key missing or empty
        // resets it to the default false, and only the exact string "1" turns phone vibration on.
        if (config != null && !config.isEmpty()) {
            String phone_vibrator_enable = config.get("x86_phone_vibrator_enable");
            LogUtils.i(TAG, "x86_phone_vibrator_enable = " + phone_vibrator_enable);
            phoneVibrator = TextUtils.isEmpty(phone_vibrator_enable) ? PHONE_VIBRATOR_DEFAULT : TextUtils.equals("1", phone_vibrator_enable);
        }
    }
}
