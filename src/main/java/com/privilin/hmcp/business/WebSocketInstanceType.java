/*
 * A single-value enum naming the input kind of instance socket.
 */
package com.privilin.hmcp.business;

public enum WebSocketInstanceType {
    INPUT;
}
