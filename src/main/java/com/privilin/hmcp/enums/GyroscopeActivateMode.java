/*
 * Lists the two gyroscope activation modes; the enum carries no data or behavior.
 */
package com.privilin.hmcp.enums;

public enum GyroscopeActivateMode {
    /**
     * 体感模式(非游标下有效)
     */
    NO_CURSOR,

    /**
     * 常开模式
     */
    ALWAYS
}
