/*
 * One void callback, contronResult, receiving a boolean and a String.
 */
package com.privilin.hmcp.listeners;

public interface OnContronListener {
    void contronResult(boolean p0, String p1);
}
