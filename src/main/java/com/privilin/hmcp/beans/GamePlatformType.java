/*
 * Two constants in declared order, ARM at ordinal 0 and X86 at 1.
 */
package com.privilin.hmcp.beans;

public enum GamePlatformType {
    ARM, X86;
}
