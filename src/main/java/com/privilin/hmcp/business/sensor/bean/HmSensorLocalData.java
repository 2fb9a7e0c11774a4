package com.privilin.hmcp.business.sensor.bean;

import com.privilin.hmcp.business.sensor.bean.report.HmSensorDataReportInfo;

/** One sensor being forwarded: how often it is sent, when it last was, and its pending report. */
public class HmSensorLocalData {
    /**
     * sendPeriodMs limits how often this sensor's data is sent.
     */
    public int sendPeriodMs;
    /**
     * Both timestamps stay at 0 until first set.
     */
    public long timeStamp;
    public long reportTimeStamp;
    public HmSensorDataReportInfo report;

    public HmSensorLocalData(int sendPeriodMs, HmSensorDataReportInfo report) {
        this.sendPeriodMs = sendPeriodMs;
        this.report = report;
    }
}
