package com.privilin.hmcp.business.display.ws;

/** The phone's screen orientation as sent to the cloud instance. */
public class HmScreenOrientation {
    public int orientation;
    public int rotation;

    /**
     * Leaves both fields at 0 until they are set.
     */
    public HmScreenOrientation() {
    }

    public HmScreenOrientation(int orientation, int rotation) {
        this.orientation = orientation;
        this.rotation = rotation;
    }
}
