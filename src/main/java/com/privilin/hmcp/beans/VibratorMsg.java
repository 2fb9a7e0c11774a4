package com.privilin.hmcp.beans;

/** The cloud game asks the phone to vibrate: which pad (deviceId), both motors or one, how hard (0-255) and how long (ms). */
public class VibratorMsg {
    /**
     * Values are stored as sent; nothing here clamps amplitude to 0-255.
     */
    public int deviceId;
    public boolean isDualVibrate;
    public int amplitude;
    public int duration;
}
