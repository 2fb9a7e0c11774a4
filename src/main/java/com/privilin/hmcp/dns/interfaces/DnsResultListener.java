/*
 * A callback that receives a ConcurrentHashMap of string keys to string values.
 */
package com.privilin.hmcp.dns.interfaces;

import java.util.concurrent.ConcurrentHashMap;

public interface DnsResultListener {
    void dnsAsyncResult(ConcurrentHashMap<String,String> p0);
}
