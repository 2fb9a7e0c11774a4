package com.privilin.hmcp.dns;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.List;

/**
 * What both resolvers share: reading a host's addresses from the cache in the order DnsManager
 * prefers, and reporting resolver failures.
 */
public class DnsParser {
    private static final String TAG = "DnsParser";

    /** The cached addresses of the host, the preferred family first; empty when none is cached. */
    protected List<String> getIpFromCache(DnsCache dnsCache, String host) {
        DnsManager manager = DnsManager.getInstance();
        // IPv4 leads when it is preferred or when IPv6 is off.
        boolean ipv4First = manager.isIPV4Priority() || !manager.isUseIpv6();
        List<String> first = dnsCache.getIp(ipv4First ? DnsManager.DnsIpType.IPV4 : DnsManager.DnsIpType.IPV6, host);
        if (!first.isEmpty()) {
            return first;
        }
        // When IPv4 leads only because IPv6 is off, IPv6 addresses are never returned.
        if (!ipv4First || manager.isUseIpv6()) {
            return dnsCache.getIp(ipv4First ? DnsManager.DnsIpType.IPV6 : DnsManager.DnsIpType.IPV4, host);
        }
        return first;
    }

    protected void uploadException(String where, Exception e) {
        // For example, where "query" and an IOException("timeout") give "query:
        // java.io.IOException: timeout".
        String msg = where + ": " + e;
        LogUtils.e(TAG, msg);
        CountlyUtil.recordErrorEvent(msg);
    }
}
