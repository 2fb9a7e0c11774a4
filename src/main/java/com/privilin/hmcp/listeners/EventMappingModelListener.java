/*
 * A single callback that receives an input mode given as an int.
 */
package com.privilin.hmcp.listeners;

public interface EventMappingModelListener {
    void onInputMode(int p0);
}
