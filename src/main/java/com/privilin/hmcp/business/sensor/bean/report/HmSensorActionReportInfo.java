/*
 * Report bean for a sensor action, built by three chained constructors. Each wider one calls the
 * narrower one and then sets its own extra fields, so any field not passed stays 0.
 */
package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

/** Report of a sensor started or stopped on the cloud's request. */
public class HmSensorActionReportInfo extends ReportInfo {
    public int sensorType;
    public int samplingPeriodUs;
    public int sendPeriodMs;
    public int from;

    public HmSensorActionReportInfo(int sensorType) {
        this.sensorType = sensorType;
    }

    public HmSensorActionReportInfo(int sensorType, int samplingPeriodUs, int sendPeriodMs) {
        this(sensorType);
        this.samplingPeriodUs = samplingPeriodUs;
        this.sendPeriodMs = sendPeriodMs;
    }

    /**
     * Sets all four fields; with the shorter constructors, from stays 0.
     */
    public HmSensorActionReportInfo(int sensorType, int samplingPeriodUs, int sendPeriodMs, int from) {
        this(sensorType, samplingPeriodUs, sendPeriodMs);
        this.from = from;
    }
}
