/*
 * Report bean that pairs a sensor type with its new accuracy; the constructor sets both fields and
 * nothing else.
 */
package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

/** Report of a sensor's accuracy change. */
public class HmSensorAccuracyReportInfo extends ReportInfo {
    public int sensorType;
    public int accuracy;

    public HmSensorAccuracyReportInfo(int sensorType, int accuracy) {
        this.sensorType = sensorType;
        this.accuracy = accuracy;
    }
}
