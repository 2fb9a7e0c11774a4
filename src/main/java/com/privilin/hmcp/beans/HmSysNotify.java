/*
 * Plain holder for a system configuration notification: the notify value, a cli value, the
 * forwarding socket id and the signalling server's send timestamp, all kept as strings.
 */
package com.privilin.hmcp.beans;

public class HmSysNotify {
   String hm_sys_config_notify;//hm_sys_config_notify
   String cli;
   String socketId; //消息转发的socketId
   /**
    * Held as a String, so callers must parse it, for example with Long.parseLong, before doing
    * arithmetic, and that parse fails on a non-numeric value.
    */
   String currentTimeMillis;//信令服务器发送消息的时间戳

    public String getCli() {
        return cli;
    }

    public String getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public String getHm_sys_config_notify() {
        return hm_sys_config_notify;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setCli(String cli) {
        this.cli = cli;
    }

    public void setCurrentTimeMillis(String currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setHm_sys_config_notify(String hm_sys_config_notify) {
        this.hm_sys_config_notify = hm_sys_config_notify;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    @Override
    public String toString() {
        return "HmSysNotify{" +
                "hm_sys_config_notify='" + hm_sys_config_notify + '\'' +
                ", cli='" + cli + '\'' +
                ", socketId='" + socketId + '\'' +
                ", currentTimeMillis='" + currentTimeMillis + '\'' +
                '}';
    }
}
