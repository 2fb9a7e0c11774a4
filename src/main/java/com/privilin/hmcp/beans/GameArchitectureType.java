/*
 * Exactly two constants, ARM then X86, with ordinals 0 and 1.
 */
package com.privilin.hmcp.beans;

public enum GameArchitectureType {
    ARM, X86;
}
