/*
 * Maps each mobile network generation to a display label read through getNetworkTypeName, with
 * UNKNOWN labelled "unknown".
 */
package com.privilin.hmcp.enums;

public enum MobileNetworkType {
    UNKNOWN("unknown"),
    NETWORK_TYPE_2G("2G"),
    NETWORK_TYPE_2_5G("2.5G"),
    NETWORK_TYPE_3G("3G"),
    NETWORK_TYPE_4G("4G"),
    NETWORK_TYPE_5G("5G");

    final String networkTypeName;

    MobileNetworkType(String networkTypeName) {
        this.networkTypeName = networkTypeName;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

}
