/*
 * Declares no methods, so implementing it takes no code; it works only as a type.
 */
package com.privilin.hmcp.listeners;

public interface OnSendWsMessageListener {
}
