package com.privilin.hmcp.business.sensor;

/** Sensor settings the service may change: reporting of sensor data, and the fastest sampling. */
public class HmSensorConfig {
    /**
     * One shared instance, made eagerly. The volatile fields make a change visible to every thread
     * at once.
     */
    private static final HmSensorConfig INSTANCE = new HmSensorConfig();

    /**
     * 0 by default, so nothing is reported until the value changes.
     */
    private volatile int mSensorCountlySwitch = 0;
    /**
     * 60000 ms is one report per minute.
     */
    private volatile long mCountlyDataIntervalMs = 60000;
    /**
     * 10000 µs means at most 100 samples a second.
     */
    private volatile int mSensorSamplingMinUs = 10000;

    public static HmSensorConfig getInstance() {
        return INSTANCE;
    }

    /** 1 when sensor data is reported. */
    public int getSensorCountlySwitch() {
        return mSensorCountlySwitch;
    }

    public long getCountlyDataIntervalMs() {
        return mCountlyDataIntervalMs;
    }

    public int getSensorSamplingMinUs() {
        return mSensorSamplingMinUs;
    }
}
