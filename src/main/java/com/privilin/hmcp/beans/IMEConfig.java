/*
 * Holds the input-method settings for a session: the active method type, the list of switchable
 * methods, the default method on the instance and the acknowledgement timeout for a switch.
 * parseConfig resets the switch flag, the list and the current type, reads string values from a
 * config map, and records the result through CountlyUtil. Because parseConfig sets mIMEList to
 * null, setIMEList has to be called after it or the list is lost. isSupportSwitchIME combines the
 * client's or Constants' type setting with a non-empty list.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IMEConfig {
    public static final int IME_SWITCH_ON = 1;
    public static final int IME_SWITCH_OFF = 0;

    public static final int IME_SWITCH_NOT_SUPPORT = 0;
    public static final int IME_SWITCH_SUPPORT = 1;

    public static final int IME_TYPE_LOCAL = 1;
    public static final int IME_TYPE_INSTANCE = 0;

    public static final String LOCAL_IME = "com.heshle.holderime/.HMHolderKeyboard";

    public static final int IME_SWITCH_TIME_OUT = 5;
    private int currentIMEType;
    private ArrayList<IMEBean> mIMEList;

    /**
     * Replaced only when the config map has a non-empty "instance_ime_default"; parseConfig never
     * resets it, so a value from an earlier parse stays when the key is later absent.
     */
    private String instanceIMEConfig = "com.sohu.inputmethod.sogou/.SogouIME";

    private int switchIMEAckTimeout = IME_SWITCH_TIME_OUT;

    private boolean enableSwitchIME = true;

    /**
     * -1 means the app has not chosen a type; any other value, 0 included, makes
     * isSupportSwitchIME treat the client side as supporting a switch.
     */
    private int clientImeType = -1;

    /**
     * 屏蔽用户可以是指导哪种输入法类型  | app 设置
     *
     * @param clientImeType
     */
    public void setClientImeType(int clientImeType) {
        this.clientImeType = clientImeType;
    }

    /**
     * 返回当前输入法类型
     *
     * @return
     */
    public int getCurrentIMEType() {
        return currentIMEType;
    }

    public void setCurrentIMEType(int mCurrentIMEType) {
        this.currentIMEType = mCurrentIMEType;
    }

    /**
     * 返回可切换的输入法列表
     *
     * @return
     */
    public ArrayList<IMEBean> getIMEList() {
        return mIMEList;
    }

    public void setIMEList(ArrayList<IMEBean> mIMEList) {
        this.mIMEList = mIMEList;
        // An empty or null list turns switching off, but a non-empty list never turns it back on;
        // only parseConfig resets the flag to true.
        if (mIMEList == null || mIMEList.size() == 0) {
            this.enableSwitchIME = false;
        }
    }

    /**
     * 获取云手机默认输入法
     *
     * @return
     */
    public String getInstanceDefaultIMEConfig() {
        return instanceIMEConfig;
    }

    /**
     * 获取本地输入法
     *
     * @return
     */
    public String getLocalIMEName() {
        return LOCAL_IME;
    }


    /**
     * 获取云设置的默认输入法ID
     *
     * @return
     */
    public String getInstanceIMEName() {
        if (mIMEList == null || mIMEList.size() == 0) {
            return null;
        }
        // Returns the first entry whose isDefault is 1, skipping null entries; with no such entry
        // the result is null, as for an empty list.
        for (IMEBean bean : mIMEList) {
            if (bean != null && bean.isDefault == 1) {
                return bean.name;
            }
        }
        return null;
    }

    /**
     * 返回切换输入法时请求响应超时时间
     *
     * @return
     */
    public int getSwitchIMEAckTimeout() {
        return switchIMEAckTimeout;
    }

    /**
     * 返回108是否支持输入法切换
     *
     * @return
     */
    public boolean isEnableSwitchIME() {
        return enableSwitchIME;
    }


    /**
     * 108 是否支持输入法切换
     *
     * @return
     */
    public boolean isSupportSwitchIME() {
        boolean ime108AppClientLocal = false;
        if (clientImeType != -1) {
            LogUtils.d(HmIMEManager.TAG, "client_ime_type-> check ime switch support, app set ime type: " + clientImeType + " and support ime switch");
            ime108AppClientLocal = true;
        } else {
            //可以通过  108 控制是否支持 输入法切换
            if (Constants.CONFIG_IME_TYPE == 1) {
                ime108AppClientLocal = true;
            }
            LogUtils.d(HmIMEManager.TAG, "client_ime_type-> check ime switch support，108 config is: " + Constants.CONFIG_IME_TYPE + " and is support: " + ime108AppClientLocal);
        }

        boolean imeConfigOk = false;
        if (mIMEList != null && mIMEList.size() > 0) {
            imeConfigOk = true;
        }
        // Both conditions must hold: clientImeType 0 with a two-entry list gives true, while
        // clientImeType -1 with CONFIG_IME_TYPE 0 gives false for any list.
        return ime108AppClientLocal && imeConfigOk;
    }

    /**
     * configMap must not be null, since get is called on it directly. Missing keys keep switching
     * enabled and leave the timeout and instance method as they were before the call.
     */
    public void parseConfig(HashMap<String, String> configMap) {
        //default value
        enableSwitchIME = true;
        mIMEList = null;
        currentIMEType = Constants.CONFIG_IME_TYPE;

        String enableString = configMap.get("ime_switch_enable");
        if (!TextUtils.isEmpty(enableString)) {
            try {
                int enable = Integer.parseInt(enableString);
                // Any integer of 1 or more enables switching: "2" gives true, "0" or "-1" gives
                // false, and unparsable text such as "yes" also gives false.
                enableSwitchIME = enable >= 1;
            } catch (NumberFormatException e) {
                enableSwitchIME = false;
            }
        }
        String ackTimeoutStr = configMap.get("ime_switch_ack_timeout");
        if (!TextUtils.isEmpty(ackTimeoutStr)) {
            try {
                switchIMEAckTimeout = Integer.parseInt(ackTimeoutStr);
                // Values below the default are raised to it: "3" becomes 5, while "10" stays 10.
                switchIMEAckTimeout = Math.max(switchIMEAckTimeout, IME_SWITCH_TIME_OUT);
            } catch (NumberFormatException e) {
                LogUtils.d(HmIMEManager.TAG, "parse act timeout error and set default value: 5");
                switchIMEAckTimeout = IME_SWITCH_TIME_OUT;
            }

        }

        LogUtils.d(HmIMEManager.TAG, "config->ime_type: " + Constants.CONFIG_IME_TYPE + "; enable: " + enableSwitchIME
                + "; ack_time_out: " + switchIMEAckTimeout);
        // Snapshot of the parsed values for the analytics event; a JSONException only leaves the
        // object partly filled, and the event is still recorded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ime_type", Constants.CONFIG_IME_TYPE);
            jsonObject.put("enable", enableSwitchIME);
            jsonObject.put("ack_time_out", switchIMEAckTimeout);
        } catch (JSONException e) {
            // ignore
        }
        CountlyUtil.recordEvent("12704", jsonObject.toString());

        //instance ime
        String instanceDefaule = configMap.get("instance_ime_default");
        if (!TextUtils.isEmpty(instanceDefaule)) {
            instanceIMEConfig = instanceDefaule;
            LogUtils.d(HmIMEManager.TAG, "config->instance_ime_default =>" + instanceDefaule);
        } else {
            LogUtils.d(HmIMEManager.TAG, "config->instance_ime_default is null! Use default ime:" + instanceIMEConfig);
        }
    }
}
