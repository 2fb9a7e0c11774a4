package com.privilin.hmcp.listeners;

/** Result of updating the session's user, play time and token (request 12140). */
public interface OnUpdataGameUIDListener {
    void success(boolean isSuccess);

    void fail(String data);
}
