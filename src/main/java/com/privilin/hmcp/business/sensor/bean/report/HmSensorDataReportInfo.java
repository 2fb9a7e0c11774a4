package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

import java.util.ArrayList;
import java.util.List;

/** Report of a sensor's values sent during one report interval. */
public class HmSensorDataReportInfo extends ReportInfo {
    public int type;
    /**
     * Starts empty. Each InnerData holds one reading with its time and accuracy.
     */
    public List<InnerData> data = new ArrayList<>();

    public static class InnerData {
        public long timestamp;
        public int accuracy;
        public float[] value;
    }
}
