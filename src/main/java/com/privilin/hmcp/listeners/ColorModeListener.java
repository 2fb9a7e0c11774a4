package com.privilin.hmcp.listeners;

/** Result of setting the stream's colour mode. */
public interface ColorModeListener {
    void onColorModeResult(boolean success, String message);
}
