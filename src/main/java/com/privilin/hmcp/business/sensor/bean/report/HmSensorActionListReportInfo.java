package com.privilin.hmcp.business.sensor.bean.report;

import com.privilin.hmcp.beans.ReportInfo;

import java.util.ArrayList;
import java.util.List;

/** Report of the sensors the cloud asked for in one list message. */
public class HmSensorActionListReportInfo extends ReportInfo {
    /**
     * Starts empty, never null, so entries can be added at once.
     */
    public List<HmSensorActionReportInfo> sensors = new ArrayList<>();
}
