/*
 * An enum declaring no constants; only null fits a KeyType variable.
 */
package com.privilin.hmcp.device.input.enums;

public enum KeyType {
}
