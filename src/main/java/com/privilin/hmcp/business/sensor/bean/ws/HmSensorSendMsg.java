/*
 * Bean for one sensor reading. The three-argument constructor stamps it with the device's
 * wall-clock time in milliseconds; the empty one leaves timestamp at 0.
 */
package com.privilin.hmcp.business.sensor.bean.ws;

/** One sensor reading sent to the cloud. */
public class HmSensorSendMsg {
    public int sensorType;
    public int accuracy;
    public float[] values;
    public long timestamp;

    public HmSensorSendMsg() {
    }

    public HmSensorSendMsg(int sensorType, int accuracy, float[] values) {
        this.sensorType = sensorType;
        this.accuracy = accuracy;
        this.values = values;
        this.timestamp = System.currentTimeMillis();
    }
}
