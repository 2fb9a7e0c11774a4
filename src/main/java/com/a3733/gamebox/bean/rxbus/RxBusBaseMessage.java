package com.a3733.gamebox.bean.rxbus;

/** A message on RxBus: a code saying what happened (e.g. 10012 a collect changed) and its object. */
public class RxBusBaseMessage {

    private final int code;
    private final Object object;

    /**
     * code and object are not checked against each other here, and object may be null.
     */
    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
