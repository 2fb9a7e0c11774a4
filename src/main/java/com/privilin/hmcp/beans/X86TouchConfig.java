/*
 * Public touch, click and mouse-slide settings with a nested screen slide config; until set,
 * numbers are zero, the flag is false and the config is null.
 */
package com.privilin.hmcp.beans;

public class X86TouchConfig {
    public int downMaxDistance;
    public boolean isMouseSlideModeRClickModeOn;
    public int leftDownDuration;
    public float mouseSlideOffset;
    public int mouseSlideTouchTime;
    public int rightDownDuration;
    public X86ScreenSlideConfig screenSlideConfig;
    public int touchScreenModeClickDelayTime;
}
