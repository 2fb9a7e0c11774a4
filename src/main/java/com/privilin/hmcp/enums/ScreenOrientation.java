/*
 * Landscape or portrait; the type the input listeners return for orientation.
 */
package com.privilin.hmcp.enums;

public enum ScreenOrientation {
    LANDSCAPE, PORTRAIT;
}
