/*
 * Listener told, with a message string, when a sensor fails.
 */
package com.privilin.hmcp.business.sensor;

public interface IHmSensorStatusListener {
    void onSensorFailure(String p0);
}
