/*
 * Bean for reporting a stream-type switch: a stream type string and an integer switch status code,
 * with plain getters and setters, on top of the ReportEventDataVer base.
 */
package com.privilin.hmcp.beans.report;

import com.privilin.hmcp.beans.ReportEventDataVer;

import java.io.Serializable;

public class ReportStreamTypeCall extends ReportEventDataVer implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 流类型
     */
    public String streamType;
    /**
     * 转换状态码
     */
    public int switchCode;

    public String getStreamType()
    {
        return streamType;
    }

    public int getSwitchCode()
    {
        return switchCode;
    }

    public void setStreamType(String streamType)
    {
        this.streamType = streamType;
    }

    public void setSwitchCode(int switchCode)
    {
        this.switchCode = switchCode;
    }

    @Override
    public String toString()
    {
        // The label printed is ReportStreamTypeResult and switchCode appears under the key code,
        // so log searches must use those names.
        return "ReportStreamTypeResult{" +
                "eventDataVer='" + eventDataVer + '\'' +
                ", streamType='" + streamType + '\'' +
                ", code=" + switchCode +
                '}';
    }
}
