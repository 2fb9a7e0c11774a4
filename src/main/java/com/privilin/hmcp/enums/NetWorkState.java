/*
 * Three network states: Wi-Fi, a network other than Wi-Fi, or none.
 */
package com.privilin.hmcp.enums;

public enum NetWorkState {
    ISWIFI, NOTWIFI, NO_NETWORK;
}
