/*
 * An enum declaring no constants; only null fits this type.
 */
package com.privilin.hmcp.enums;

public enum StreamingMode {
}
