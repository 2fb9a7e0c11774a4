package com.privilin.hmcp.business.sensor.bean.ws;

/** The cloud asks for a sensor: start (with sampling and send periods) or stop. */
public class HmSensorReceivedMsg {
    public int cmd;
    public int sensorType;
    /**
     * The periods matter only for a start. samplingPeriodUs is in microseconds, sendPeriodMs in
     * milliseconds.
     */
    public int samplingPeriodUs;
    public int sendPeriodMs;
}
