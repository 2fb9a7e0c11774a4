package com.privilin.hmcp.business.display;

/** Told when a TimeoutTrigger fires, with the data it was set up with. */
public interface TimeoutListener<T> {
    /**
     * T is the type of the data the trigger carries back.
     */
    void onTimeout(T data);
}
