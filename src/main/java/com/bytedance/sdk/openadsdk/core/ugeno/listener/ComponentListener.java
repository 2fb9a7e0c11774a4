/*
 * Single-method callback contract; implementers receive a component object and return nothing.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.listener;

public interface ComponentListener {
    void onComponentEvent(com.bytedance.adsdk.ugeno.iz.qp component);
}
