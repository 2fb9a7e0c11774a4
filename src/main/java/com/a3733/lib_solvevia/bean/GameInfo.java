/*
 * Serializable data holder describing one game entry, with getters and setters and no logic of its
 * own. Besides strings such as id, name, icon and package name, it carries numeric timing and
 * priority values, flags for portrait, queue, collect and steam, an optional list of key/value
 * Params and a nested HmyUserInfo. Being Serializable lets it be stored in a Bundle, for example
 * through BaseFragment.setArguments(String, Serializable).
 */
package com.a3733.lib_solvevia.bean;

import java.io.Serializable;
import java.util.List;

public class GameInfo implements Serializable {

    private String id; // 游戏id
    private String icon; // 游戏icon
    private String name; // 游戏名称
    private String protoData;
    private String packageName; // 游戏包名
    private long playTime;
    private long freeTime;
    /**
     * When not null, default Java serialization writes this object too, which throws
     * NotSerializableException unless its runtime class is serializable.
     */
    private HmyUserInfo userInfo;

    /**
     * Starts at 2 until setVirtualOperateType is called; the other numeric fields start at 0.
     */
    private int virtualOperateType = 2;

    private int priority; // 游戏优先级

    private int keepAliveTime; // 游戏保活时间
    /**
     * Explicitly false, the same as the default.
     */
    private boolean isSteam = false;

    private String configInfo;
    private String class_id;
    private String extra_id;
    /**
     * May be null; getExtraParams returns this same list and setExtraParams stores the given one,
     * so changes through either reference show up here.
     */
    private List<Params> extraParams;
    /**
     * The boolean setters below drop the is prefix: setPortrait, setNeedQueue and setCollect write
     * these fields.
     */
    private boolean isPortrait;
    private boolean isNeedQueue;
    private boolean isCollect;
    private String appChannel;

    /**
     * An int, unlike the String id above.
     */
    private int detailid;

    public String getAppChannel() {
        return appChannel;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getConfigInfo() {
        return configInfo;
    }

    public int getDetailid() {
        return detailid;
    }

    public List<GameInfo.Params> getExtraParams() {
        return extraParams;
    }

    public String getExtra_id() {
        return extra_id;
    }

    public long getFreeTime() {
        return freeTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getKeepAliveTime() {
        return keepAliveTime;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getPriority() {
        return priority;
    }

    public String getProtoData() {
        return protoData;
    }

    public HmyUserInfo getUserInfo() {
        return userInfo;
    }

    public int getVirtualOperateType() {
        return virtualOperateType;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isNeedQueue() {
        return isNeedQueue;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public boolean isSteam() {
        return isSteam;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }

    public void setDetailid(int detailid) {
        this.detailid = detailid;
    }

    public void setExtraParams(List<Params> extraParams) {
        this.extraParams = extraParams;
    }

    public void setExtra_id(String extra_id) {
        this.extra_id = extra_id;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeepAliveTime(int keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedQueue(boolean needQueue) {
        isNeedQueue = needQueue;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProtoData(String protoData) {
        this.protoData = protoData;
    }

    public void setSteam(boolean steam) {
        isSteam = steam;
    }

    public void setUserInfo(HmyUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVirtualOperateType(int virtualOperateType) {
        this.virtualOperateType = virtualOperateType;
    }

    /**
     * Must stay Serializable: serializing a GameInfo writes each element of extraParams, and a
     * non-serializable element makes it fail.
     */
    public static class Params implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
