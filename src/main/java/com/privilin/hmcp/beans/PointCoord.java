package com.privilin.hmcp.beans;

import java.util.List;

/**
 * One mapped key: the key (keyCode, or toKeyCode it stands for) and where on the play view it
 * touches (x, y, relative), with the radius of a stick (rx, ry), its speed (sp), its centre
 * (oX, oY), a scripted multi-finger path (pointList), and the battle mappings of a TV pad (joypad).
 */
public class PointCoord {
    public int keyCode;
    public int toKeyCode;
    public int actionType;
    public boolean isFn;
    public float x;
    public float y;
    public float rx;
    public float ry;
    public float sp;
    public float oX;
    public float oY;
    public float w;
    public float h;
    public String buttonName;
    /**
     * Steps of the scripted path, in list order; PointCoord2 gives the step kinds.
     */
    public List<PointCoord2> pointList;
    public Joypad joypad;

    /** A TV pad key's battle mappings: the event it stands for, and the mapped codes per player. */
    public static class Joypad {
        public String keyCodeEvent;
        /**
         * Codes are kept as strings, one inner list per player.
         */
        public List<List<String>> joypad;
        public List<List<String>> dpad;
    }
}
