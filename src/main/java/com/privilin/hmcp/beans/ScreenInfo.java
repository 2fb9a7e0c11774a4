package com.privilin.hmcp.beans;

import java.io.Serializable;

/** The device's screen: its size in pixels, as "widthxheight" in resolution, and its density. */
public class ScreenInfo implements Serializable {
    public int width;
    public int height;
    public float density;
    /**
     * Width 1080 and height 2340, for example, give "1080x2340".
     */
    public String resolution;
}
