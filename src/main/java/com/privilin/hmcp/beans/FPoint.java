package com.privilin.hmcp.beans;

/** A point on the play view, in the view's relative units (0..1). */
public class FPoint {
    public float x;
    public float y;

    /**
     * Starts at (0, 0).
     */
    public FPoint() {
    }

    public FPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "FPoint(" + x + ", " + y + ")";
    }
}
