/*
 * Serializable holder for a remote session's endpoints and credentials: base and signalling URLs,
 * room id, a TURN relay URL with user name and password, an IPv6 TURN URL, an instance access URL,
 * a resolution entry and USB NAT data. Callers fill it through setters and read it through
 * getters. gsmUsbNatData is also a public field, so direct access and the accessors share the same
 * storage.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class GSMAddressInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized data be read across builds while the fields stay
     * compatible. An incompatible field change that keeps 1L makes older data fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
    private String gsmUrl;
    private String signalUrl;
    private String roomId;
    private String turnUrl;
    private String turnUserName;
    private String turnPassword;
    /**
     * GSMResolutionInfo is an inner class and is Serializable, so it is serialized together with
     * this object; gsmUsbNatData is serialized too, if it is set.
     */
    private GSMResolutionInfo resolutionInfo;
    /**
     * Public, yet also exposed through getGsmUsbNatData and setGsmUsbNatData, which read and write
     * this same field.
     */
    public GSMUsbNatData gsmUsbNatData;
    private String instanceAccessUrl;
    private String ipV6TurnUrl;

    public String getGsmUrl() {
        return gsmUrl;
    }

    public GSMUsbNatData getGsmUsbNatData() {
        return gsmUsbNatData;
    }

    public String getInstanceAccessUrl() {
        return instanceAccessUrl;
    }

    public String getIpV6TurnUrl() {
        return ipV6TurnUrl;
    }

    public GSMResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSignalUrl() {
        return signalUrl;
    }

    public String getTurnPassword() {
        return turnPassword;
    }

    public String getTurnUrl() {
        return turnUrl;
    }

    public String getTurnUserName() {
        return turnUserName;
    }

    public void setGsmUrl(String gsmUrl) {
        this.gsmUrl = gsmUrl;
    }

    public void setGsmUsbNatData(GSMUsbNatData gsmUsbNatData) {
        this.gsmUsbNatData = gsmUsbNatData;
    }

    public void setInstanceAccessUrl(String instanceAccessUrl) {
        this.instanceAccessUrl = instanceAccessUrl;
    }

    public void setIpV6TurnUrl(String ipV6TurnUrl) {
        this.ipV6TurnUrl = ipV6TurnUrl;
    }

    public void setResolutionInfo(GSMResolutionInfo resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSignalUrl(String signalUrl) {
        this.signalUrl = signalUrl;
    }

    public void setTurnPassword(String turnPassword) {
        this.turnPassword = turnPassword;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }

    public void setTurnUserName(String turnUserName) {
        this.turnUserName = turnUserName;
    }

    @Override
    public String toString() {
        return "GSMAddressInfo{" +
                "gsmUrl='" + gsmUrl + '\'' +
                ", signalUrl='" + signalUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                ", turnUrl='" + turnUrl + '\'' +
                ", turnUserName='" + turnUserName + '\'' +
                ", turnPassword='" + turnPassword + '\'' +
                ", resolutionInfo=" + resolutionInfo +
                ", gsmUsbNatData=" + gsmUsbNatData +
                ", instanceAccessUrl=" + instanceAccessUrl +
                '}';
    }

    /**
     * Non-static inner class: every instance is bound to an enclosing GSMAddressInfo and must be
     * created from one, as outer.new GSMResolutionInfo(). Serialising an instance on its own also
     * writes that enclosing object.
     */
    public class GSMResolutionInfo implements Serializable {
        private String id;
        private String resolution;
        /**
         * Primitive long, so it reads 0 until setBitRate is called.
         */
        private long bitRate;

        public long getBitRate() {
            return bitRate;
        }

        public String getId() {
            return id;
        }

        public String getResolution() {
            return resolution;
        }

        public void setBitRate(long bitRate) {
            this.bitRate = bitRate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        @Override
        public String toString() {
            return "GSMResolutionInfo{" +
                    "bitRate=" + bitRate +
                    ", id='" + id + '\'' +
                    ", resolution='" + resolution + '\'' +
                    '}';
        }
    }

}
