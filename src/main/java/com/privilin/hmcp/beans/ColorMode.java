package com.privilin.hmcp.beans;

public class ColorMode {
    private String mode;
    public String getMode() {
        return mode;
    }
}
