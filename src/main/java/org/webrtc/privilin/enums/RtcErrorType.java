package org.webrtc.privilin.enums;

/**
 * Errors the RTC layer reports to the player through HmPlayerCallback.onError.
 */
public enum RtcErrorType {
    /**
     * Both come from the EGL renderer; the suffix names the failure.
     */
    EGL_RENDERER_OOM,
    EGL_RENDERER_RUNTIME_EXCEPTION
}
