/*
 * Pairs a name string with an int isDefault, which defaults to 0.
 */
package com.privilin.hmcp.beans;

public class IMEBean {
    public int isDefault;
    public String name;
}
