package com.privilin.hmcp.beans;

public class HmInputOp {
    public int actionType;
    public String value;
}
