/*
 * Holds TURN server details for an RTC connection: separate server URLs for IPv4 and IPv6 plus one
 * user name and password, filled by the constructor.
 */
package com.privilin.hmcp.rtc.widgets.beans;

public class RtcTurnInfo {
    public String turnUrl;//根据IPv4而言
    public String ipV6TurnUrl;//根据IPv6而言
    public String turnUserName;
    public String turnPassword;

    public RtcTurnInfo(String turnUrl, String ipV6TurnUrl, String turnUserName, String turnPassword) {
        this.turnUrl = turnUrl;
        this.ipV6TurnUrl = ipV6TurnUrl;
        this.turnUserName = turnUserName;
        this.turnPassword = turnPassword;
    }
}
