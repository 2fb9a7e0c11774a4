/*
 * Report payload holding one string, the cancel type, on top of the fields inherited from
 * ReportEventDataVer.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class ReportExitQueueInBGCancelType extends ReportEventDataVer implements Serializable {

    public String type; // 取消排队的类型

    public ReportExitQueueInBGCancelType() {
    }

    @Override
    public String toString() {
        return "ReportExitQueueInBGCancelType{" +
                "type='" + type + '\'' +
                '}';
    }
}
