package com.privilin.hmcp.beans;

/** One input operation the app asks for: which mapped control (value) and what to do (actionType). */
public class HmInputOp {
    public int value;
    public int actionType;

    /**
     * Leaves value and actionType at 0.
     */
    public HmInputOp() {
    }

    public HmInputOp(int value, int actionType) {
        this.value = value;
        this.actionType = actionType;
    }
}
