/*
 * Optional save and shake-preparation hooks, both doing nothing by default.
 */
package com.privilin.hmcp.virtual.listeners;

/**
 * virtual view observer
 */
public interface VirtualViewObserver {

    default void onSave() {

    }

    default void prepareShake() {

    }
}
