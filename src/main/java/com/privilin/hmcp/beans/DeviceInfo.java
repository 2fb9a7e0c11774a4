package com.privilin.hmcp.beans;

import java.io.Serializable;

/** The device the SDK runs on, as given to the stream's service. */
public class DeviceInfo implements Serializable {
    public String osVersion;
    public String brand;
    public String model;
    /**
     * Starts null, as do the other fields.
     */
    public ScreenInfo screenInfo;
}
