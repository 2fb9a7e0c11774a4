package org.webrtc.privilin;

/**
 * Whether input goes over the RTC data channel (on by default).
 */
public class HmDataChannelDeviceSwitch {
    private static final HmDataChannelDeviceSwitch sInstance = new HmDataChannelDeviceSwitch();
    /**
     * Volatile, so a read on any thread sees the latest value. Input uses the channel unless this
     * is turned off.
     */
    private volatile boolean mDataChannelEnable = true;

    public static HmDataChannelDeviceSwitch getInstance() {
        return sInstance;
    }

    public boolean isDataChannelEnable() {
        return mDataChannelEnable;
    }
}
