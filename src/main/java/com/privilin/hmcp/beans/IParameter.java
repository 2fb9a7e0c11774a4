/*
 * Marker interface with no methods, so any class can implement it.
 */
package com.privilin.hmcp.beans;

public interface IParameter {
}
