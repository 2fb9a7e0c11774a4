/*
 * Holds one virtual gamepad connection: connected flag, slot number and vendor info, with getters,
 * setters and JSON serialisation.
 */
package com.privilin.hmcp.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @hidden 连接设备状态
 */
public class DeviceState {
    /**
     * Named values for the connect flag, where true means connected.
     */
    public static final boolean STATE_CONNECT = true;
    public static final boolean STATE_DISCONNECT = false;
    private boolean connect; //连接状态
    private int slot; //连接虚拟手柄的slot号
    private String deviceInfo; //连接虚拟手柄的厂家信息
    public static final String JOYSTICK_PS = "PS";
    public static final String JOYSTICK_XBOX = "XBOX";
    public static final String JOYSTICK_XBOX_VIRTUAL = "PS";

    public DeviceState(int slot, boolean connect, String info) {
        this.slot = slot;
        this.connect = connect;
        this.deviceInfo = info;
    }

    public boolean getConnect() {
        return connect;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public int getSlot() {
        return slot;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * Builds a JSON object with keys connect, slot and deviceInfo and returns its text, for
     * example {"connect":true,"slot":1,"deviceInfo":"XBOX"}. With org.json, putting a null
     * deviceInfo removes that key, so the output then has two keys. A JSONException is caught and
     * ignored, and the text of whatever was already put is returned.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("connect", connect);
            jsonObject.put("slot", slot);
            jsonObject.put("deviceInfo", deviceInfo);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "SceneDevice{" +
                ", connect=" + connect +
                ", slot='" + slot + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                '}';
    }
}
