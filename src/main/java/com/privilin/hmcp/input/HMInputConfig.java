/*
 * Holds input-channel settings in public mutable fields with defaults. The setters swap
 * non-positive or empty values for those defaults, and the connect timeout is set in seconds but
 * stored in ms. The class is Serializable with a fixed serialVersionUID.
 */
package com.privilin.hmcp.input;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * input 相关的一些配置参数
 */
public class HMInputConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    // 默认 10 秒
    public static final int PING_INTERVAL = 10;
    // 默认 3 次
    public static final int PING_TIME_OUT_COUNT_MAX = 3;
    // 默认输入连接超时时间 6 秒
    public static final int DEFAULT_INPUT_CONNECT_TIMEOUT_SEC = 6;
    /**
     * Has no default and stays null until set; the setter stores any value unchecked.
     */
    public String addressUrl;
    // 默认 10 秒
    public int inputPingInternal = PING_INTERVAL;
    // 默认 10 秒
    public int pingpongTimeout = PING_INTERVAL;
    /**
     * 6 × 1000, so 6000 ms by default.
     */
    public int connectTimeoutMS = DEFAULT_INPUT_CONNECT_TIMEOUT_SEC * 1000;
    public int inputPingTimeoutCountMax = PING_TIME_OUT_COUNT_MAX;
    // pingpong 缩放策略
    public String pingpongConfig = "20,10;10,20;0,60";

    public int getInputPingInternal() {
        return inputPingInternal;
    }

    public String getAddressUrl() {
        return addressUrl;
    }

    public void setAddressUrl(String addressUrl) {
        this.addressUrl = addressUrl;
    }

    /**
     * 设置心跳检测的频率
     *
     * @param inputPingInternalTemp 秒
     */
    public void setInputPingInternal(int inputPingInternalTemp) {
        // For example, 0 or -5 both become 10; the field is public, so direct writes skip this
        // check.
        inputPingInternal = inputPingInternalTemp > 0 ? inputPingInternalTemp : PING_INTERVAL;
    }

    public int getInputPingTimeoutCountMax() {
        return inputPingTimeoutCountMax;
    }

    /**
     * 最大超时次数, 超过则重连
     */
    public void setInputPingTimeoutCountMax(int inputPingTimeoutCountMaxTemp) {
        // Non-positive values fall back to 3.
        inputPingTimeoutCountMax = inputPingTimeoutCountMaxTemp > 0 ? inputPingTimeoutCountMaxTemp : PING_TIME_OUT_COUNT_MAX;
    }

    public int getConnectTimeoutMS() {
        return connectTimeoutMS;
    }

    /**
     * 设置输入事件通道连接超时时间
     *
     * @param timeoutSec 秒
     */
    public void setConnectTimeoutMS(int timeoutSec) {
        if (timeoutSec <= 0)
            timeoutSec = DEFAULT_INPUT_CONNECT_TIMEOUT_SEC;
        // Converts seconds to ms; for example 8 gives 8000, and 0 gives the default 6000.
        this.connectTimeoutMS = (timeoutSec * 1000);
    }

    public int getPingpongTimeout() {
        return pingpongTimeout;
    }

    /**
     * 心跳检测超时
     *
     * @param pingpongTimeout ,单位: 秒
     */
    public void setPingpongTimeout(int pingpongTimeout) {
        // Non-positive values fall back to 10 seconds.
        this.pingpongTimeout = pingpongTimeout > 0 ? pingpongTimeout : PING_INTERVAL;
    }

    public String getPingpongConfig() {
        return pingpongConfig;
    }

    public void setPingpongConfig(String pingpongConfig) {
        // A null or empty value restores the default strategy string, which
        // HMInput.setHMInputConfig turns into an IntervalUtils.
        this.pingpongConfig = TextUtils.isEmpty(pingpongConfig) ? "20,10;10,20;0,60" : pingpongConfig;
    }


    @Override
    public String toString() {
        // connectTimeout is printed in ms, while the ping values are in seconds.
        return "HMInputConfig{" +
                "addressUrl='" + addressUrl + '\'' +
                ", pingpongInternal=" + inputPingInternal +
                ", pingpongTimeout=" + pingpongTimeout +
                ", connectTimeout=" + connectTimeoutMS +
                ", inputPingTimeoutCountMax=" + inputPingTimeoutCountMax +
                ", pingpongConfig=" + pingpongConfig +
                '}';
    }
}
