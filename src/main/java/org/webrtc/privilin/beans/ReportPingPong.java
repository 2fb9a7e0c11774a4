/*
 * Report event that carries the measured ping-pong cost as text, along with the inherited
 * eventDataVer value shown by toString.
 */
package org.webrtc.privilin.beans;

import java.io.Serializable;

/**
 * Ping pong report event
 */
public class ReportPingPong extends ReportEventDataVer implements Serializable {

    /**
     * Ping-Pong time cost
     */
    public String pingpongCost;

    public ReportPingPong(String cost){
        // The cost is stored exactly as given, with no parsing or check.
        this.pingpongCost = cost;
    }

    @Override
    public String toString() {
        return "ReportPingPong{" +
                "pingpongCost='" + pingpongCost + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                '}';
    }

}
