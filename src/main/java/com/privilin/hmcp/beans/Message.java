/*
 * Public int type and string payload, which start as 0 and null.
 */
package com.privilin.hmcp.beans;

public class Message {
    public String payload;
    public int type;
}
