package com.privilin.hmcp.beans;

public class FPoint {
    public float x;
    public float y;
}
