/*
 * Two public int fields, plus a message string reached only through its getter and setter.
 */
package com.privilin.hmcp.beans;

public class GetCloudImeCallbackResult {
    public int imeType;
    public int result;
    private String message;
    public String getMessage() {
        return message;
    }
    public void setMessage(String p0) {
        this.message = p0;
    }
}
