/*
 * Identifies a connected input device by vendor id, device id and an index, and bases equality and
 * hashing on all three fields. Instances can therefore be compared by value or used as keys in
 * hash-based collections, and they can be serialized.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;
import java.util.Objects;

public class InputDeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    String vendorId;
    /**
     * Boxed, so an unset id stays null; equals and hashCode go through Objects, so null fields
     * compare equal to each other without throwing.
     */
    Integer inputDeviceId;
    Integer deviceIndex;

    public InputDeviceInfo() {
    }

    public Integer getDeviceIndex() {
        return deviceIndex;
    }

    public Integer getInputDeviceId() {
        return inputDeviceId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setDeviceIndex(Integer deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public void setInputDeviceId(Integer inputDeviceId) {
        this.inputDeviceId = inputDeviceId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public String toString() {
        return "InputDeviceInfo{" +
                "vendorId='" + vendorId + '\'' +
                ", inputDeviceId=" + inputDeviceId +
                ", deviceIndex=" + deviceIndex +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // InputDeviceInfo, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        InputDeviceInfo that = (InputDeviceInfo) o;
        return  Objects.equals(vendorId, that.vendorId) &&
                Objects.equals(inputDeviceId, that.inputDeviceId) &&
                Objects.equals(deviceIndex, that.deviceIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vendorId, inputDeviceId, deviceIndex);
    }
}
