/*
 * Mode number that getMode reads; nothing here ever sets it.
 */
package com.privilin.hmcp.beans;

public class ColorMode {
    private int mode;
    public int getMode() {
        return mode;
    }
}
