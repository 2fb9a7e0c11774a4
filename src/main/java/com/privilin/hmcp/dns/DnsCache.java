package com.privilin.hmcp.dns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Resolved addresses by host, kept apart for IPv4 and IPv6. */
public class DnsCache {
    private final Map<String, List<String>> mIpv4 = new ConcurrentHashMap<>();
    private final Map<String, List<String>> mIpv6 = new ConcurrentHashMap<>();

    /**
     * Any other type, null included, selects the IPv4 map.
     */
    private Map<String, List<String>> map(DnsManager.DnsIpType type) {
        return type == DnsManager.DnsIpType.IPV6 ? mIpv6 : mIpv4;
    }

    /** Adds the addresses not yet known for the host; null or empty hosts are ignored. */
    public void addIp(DnsManager.DnsIpType type, String host, List<String> ips) {
        if (host == null || host.isEmpty() || ips == null || ips.isEmpty()) {
            return;
        }
        Map<String, List<String>> map = map(type);
        // Locking the family's map makes the get-or-create and the duplicate check one step
        // against concurrent adds.
        synchronized (map) {
            List<String> list = map.get(host);
            if (list == null) {
                // A synchronized list, because removeIp and getIp reach it without the map's lock.
                list = Collections.synchronizedList(new ArrayList<String>());
                map.put(host, list);
            }
            for (String ip : ips) {
                // Nulls and known addresses are skipped, so each address appears once, in
                // first-seen order.
                if (ip != null && !list.contains(ip)) {
                    list.add(ip);
                }
            }
        }
    }

    /** Forgets one address of the host (one that failed). */
    public void removeIp(DnsManager.DnsIpType type, String host, String ip) {
        if (host == null) {
            return;
        }
        // A list emptied by removals stays in the map; getIp then returns an empty list, as for an
        // unknown host.
        List<String> list = map(type).get(host);
        if (list != null) {
            list.remove(ip);
        }
    }

    /** A copy of the host's addresses of that family. */
    public List<String> getIp(DnsManager.DnsIpType type, String host) {
        List<String> list = host == null ? null : map(type).get(host);
        if (list == null) {
            return new ArrayList<>();
        }
        // The copy is taken under the list's lock, and callers may change it without touching the
        // cache.
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /**
     * Lists already returned by getIp are copies and keep their contents.
     */
    public void release() {
        mIpv4.clear();
        mIpv6.clear();
    }

    @Override
    public String toString() {
        return "DnsCache{ipv4=" + mIpv4 + ", ipv6=" + mIpv6 + '}';
    }
}
