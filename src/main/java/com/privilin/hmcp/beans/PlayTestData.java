/*
 * Four public strings: audio, input and video URLs plus an orientation.
 */
package com.privilin.hmcp.beans;

public class PlayTestData {
    public String audioUrl;
    public String inputUrl;
    public String orientation;
    public String videoUrl;
}
