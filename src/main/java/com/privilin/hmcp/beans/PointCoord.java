package com.privilin.hmcp.beans;

public class PointCoord {
    public float x;
    public float y;
    public float rx;
    public float ry;
    public int keyCode;
    public boolean isFn;
    public String pointList;
    public int toKeyCode;
    public int actionType;
    public float sp;
    public float oX;
    public float oY;
    public String buttonName;
    public float h;
    public String joypad;
    public float w;
}
