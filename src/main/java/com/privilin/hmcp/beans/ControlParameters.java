/*
 * Mutable parameter set for a control session: master and followed ids, a pin, IME and streaming
 * settings, the client's network location and access address, extension data, a bitrate flag and
 * the client time zone.
 */
package com.privilin.hmcp.beans;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ControlParameters implements IParameter{
    //基础参数：机器从哪里来，使用什么样的媒体通道
    public String masterId;
    public String followCid;
    //其他参数
    public String pin;

    public int imeType;
    public List<String> streamingTypes;
    /**
     * 串流链接模式
     */
    public int streamingMode;

    //（非服务器端的）客户端相关信息
    /**
     * 移动网络运营商
     */
    public String clientISP;
    /**
     * 省
     */
    public String clientProvince;
    /**
     * 市
     */
    public String clientCity;
    /**
     * 接入ip或域名
     */
    public String routingIp;
    /**
     * 扩展信息
     */
    public String ext;

    /**
     * Boxed Boolean defaulting to null, so "not set" stays distinct from false.
     */
    public Boolean enlargeBitRate = null;

    /**
     * 客户端当前所在时区的简短显示名称
     */
    public String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);

    @Override
    public String toString() {
        return "ControlParameters{" +
                "masterId='" + masterId + '\'' +
                "followCid='" + followCid + '\'' +
                ", pin='" + pin + '\'' +
                ", imeType=" + imeType +
                ", streamingTypes=" + streamingTypes +
                ", clientISP='" + clientISP + '\'' +
                ", clientProvince='" + clientProvince + '\'' +
                ", clientCity='" + clientCity + '\'' +
                ", routingIp='" + routingIp + '\'' +
                ", ext='" + ext + '\'' +
                ", enlargeBitRate=" + enlargeBitRate +
                ", timeZone='" + timeZone + '\'' +
                '}';
    }
}
