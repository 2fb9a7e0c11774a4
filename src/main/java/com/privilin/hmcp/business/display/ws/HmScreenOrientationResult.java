package com.privilin.hmcp.business.display.ws;

/** The instance's answer to an orientation message. */
public class HmScreenOrientationResult {
    public String type;
    /**
     * code holds the outcome, and message holds its text.
     */
    public int code;
    public String message;
}
