package com.privilin.hmcp.beans;

/** One step of a scripted multi-finger path: where, how long (ms), and what (0 reset, 1 move, 2 tap, 3 swipe). */
public class PointCoord2 {
    public float x;
    public float y;
    public int runTime;
    public int keyType;
}
