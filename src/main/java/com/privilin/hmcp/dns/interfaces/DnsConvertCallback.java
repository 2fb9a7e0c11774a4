package com.privilin.hmcp.dns.interfaces;

/** The stream URLs' hosts were resolved (or kept as they were): playback can start. */
public interface DnsConvertCallback {
    void convertFinish();
}
