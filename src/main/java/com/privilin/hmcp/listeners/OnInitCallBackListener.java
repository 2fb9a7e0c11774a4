/*
 * Two outcomes: success takes no arguments, while fail carries a String message.
 */
package com.privilin.hmcp.listeners;

/** Result of HmcpManager.init. */
public interface OnInitCallBackListener {
    void success();

    void fail(String message);
}
