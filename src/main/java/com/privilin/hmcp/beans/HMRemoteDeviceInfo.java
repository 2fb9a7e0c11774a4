/*
 * Serializable payload describing the remote device, tagged by default with the remote-device-info
 * message type. It carries a URL, app key, transaction, device, cloud, access-key and channel ids,
 * a server timestamp, and an IP and port. The two build overloads fill different subsets, so both
 * are needed to fill those fields, while the cloud, access-key and channel ids are set only
 * through their setters.
 */
package com.privilin.hmcp.beans;

import com.privilin.hmcp.ConstantsInternal;

import java.io.Serializable;

public class HMRemoteDeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Default tag. setTAG can replace it, and toString leaves it out.
     */
    String tag = ConstantsInternal.MISC_MSG_TYPE_REMOTE_DEVICE_INFO;
    String countlyUrl;
    String countlyAppKey;
    String countlyTransId;
    String countlyDeviceID;
    String countlyCloudId;
    String countlyAccessKeyId;
    String countlyChannelId;
    String countlyServerTimestamp;

    /**
     * Package-private fields, so other classes in this package can read or write them without the
     * accessors.
     */
    String ip;
    /**
     * A primitive int, so it stays 0 until build or setPort assigns it.
     */
    int port;

    /**
     * Writes only the transaction id, IP and port, and other fields keep their values. Because the
     * two overloads touch disjoint fields, calling them in either order gives the same result.
     */
    public void build(String transId, String ip, int port) {
        this.countlyTransId = transId;
        this.ip = ip;
        this.port = port;
    }

    /**
     * Writes only the URL, app key, server timestamp and device id.
     */
    public void build(String countlyUrl, String countlyAppKey, String countlyServerTimestamp, String countlyDeviceID) {
        this.countlyUrl = countlyUrl;
        this.countlyAppKey = countlyAppKey;
        this.countlyServerTimestamp = countlyServerTimestamp;
        this.countlyDeviceID = countlyDeviceID;
    }

    public String getCountlyAccessKeyId() {
        return countlyAccessKeyId;
    }

    public String getCountlyAppKey() {
        return countlyAppKey;
    }

    public String getCountlyChannelId() {
        return countlyChannelId;
    }

    public String getCountlyCloudId() {
        return countlyCloudId;
    }

    public String getCountlyDeviceID() {
        return countlyDeviceID;
    }

    public String getCountlyServerTimestamp() {
        return countlyServerTimestamp;
    }

    public String getCountlyTransId() {
        return countlyTransId;
    }

    public String getCountlyUrl() {
        return countlyUrl;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getTAG() {
        return tag;
    }

    public void setCountlyAccessKeyId(String countlyAccessKeyId) {
        this.countlyAccessKeyId = countlyAccessKeyId;
    }

    public void setCountlyAppKey(String countlyAppKey) {
        this.countlyAppKey = countlyAppKey;
    }

    public void setCountlyChannelId(String countlyChannelId) {
        this.countlyChannelId = countlyChannelId;
    }

    public void setCountlyCloudId(String countlyCloudId) {
        this.countlyCloudId = countlyCloudId;
    }

    public void setCountlyDeviceID(String countlyDeviceID) {
        this.countlyDeviceID = countlyDeviceID;
    }

    public void setCountlyServerTimestamp(String countlyServerTimestamp) {
        this.countlyServerTimestamp = countlyServerTimestamp;
    }

    public void setCountlyTransId(String countlyTransId) {
        this.countlyTransId = countlyTransId;
    }

    public void setCountlyUrl(String countlyUrl) {
        this.countlyUrl = countlyUrl;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "RemoteDeviceInfo{" +
                "countlyUrl='" + countlyUrl + '\'' +
                ", countlyAppKey='" + countlyAppKey + '\'' +
                ", countlyTransId='" + countlyTransId + '\'' +
                ", countlyDeviceID='" + countlyDeviceID + '\'' +
                ", countlyCloudId='" + countlyCloudId + '\'' +
                ", countlyAccessKeyId='" + countlyAccessKeyId + '\'' +
                ", countlyChannelId='" + countlyChannelId + '\'' +
                ", countlyServerTimestamp='" + countlyServerTimestamp + '\'' +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                '}';
    }


}
