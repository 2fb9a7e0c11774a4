/*
 * Declares no methods; an implementing class adds nothing and gains only this type.
 */
package com.privilin.hmcp.listeners;

public interface OnStreamTypeChangeListener {
}
