package com.privilin.hmcp.enums;

/** Whether the session can live-push its stream. */
public enum ELivingCapabilityStatus {
    UNKNOWN, UNSUPPORTED, SUPPORTED
}
