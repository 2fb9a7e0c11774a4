/*
 * Public type plus three private strings, code, event and message, that each have a setter and no
 * getter, so they can be written here but not read back.
 */
package com.privilin.hmcp.beans;

public class IMESwitchMessage {
    public String type;
    private String code;
    private String event;
    private String message;
    public void setCode(String p0) {
        this.code = p0;
    }
    public void setEvent(String p0) {
        this.event = p0;
    }
    public void setMessage(String p0) {
        this.message = p0;
    }
}
