package com.privilin.hmcp.beans;

/** A game pad's mapping onto the play view, button by button (the mapping format without a version). */
public class ButtonMappings {
    /**
     * All fields are public. The coordinates start null and buttonFn starts at 0.
     */
    public PointCoord buttonA;
    public PointCoord buttonB;
    public PointCoord buttonX;
    public PointCoord buttonY;
    public PointCoord buttonL1;
    public PointCoord buttonL2;
    public PointCoord buttonR1;
    public PointCoord buttonR2;
    public PointCoord buttonUp;
    public PointCoord buttonDown;
    public PointCoord buttonLeft;
    public PointCoord buttonRight;
    public PointCoord buttonDirection;
    public PointCoord trackBallL;
    public PointCoord trackBallR;
    /** Key code of the Fn (combination) key. */
    public int buttonFn;
}
