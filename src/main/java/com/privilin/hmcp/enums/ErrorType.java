/*
 * Two EGL renderer errors: out of memory, or a runtime exception.
 */
package com.privilin.hmcp.enums;

public enum ErrorType {
    EGL_RENDERER_OOM, EGL_RENDERER_RUNTIME_EXCEPTION;
}
