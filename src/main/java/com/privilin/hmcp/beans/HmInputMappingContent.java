package com.privilin.hmcp.beans;

/**
 * One control of the input-op configuration: its value, kind (type 2 direction, 3 view), where it
 * is (posX, posY), its direction and the view's state.
 */
public class HmInputMappingContent {
    public int value;
    public int type;
    public int direction;
    /**
     * posX and posY are doubles, so positions may be fractional.
     */
    public double posX;
    public double posY;
    public int viewState;
}
