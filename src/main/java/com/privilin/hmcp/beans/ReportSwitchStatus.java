/*
 * Report payload pairing a scene name with its status string, both set only through the
 * constructor.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class ReportSwitchStatus extends ReportEventDataVer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String         name;             //场景名
    public String         status;         //当前状态
    /**
     * Both values are stored as given; null is not checked.
     */
    public ReportSwitchStatus(String name,String status){
        this.name = name;
        this.status = status;
    }

    @Override
    public String toString() {
        return "ReportSwitchStatus{" +
                "name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }
}
