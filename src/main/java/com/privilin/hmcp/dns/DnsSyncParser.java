/*
 * Resolves host names to IP addresses for a caller that blocks until results arrive.
 * getHostAddress reads each host from the shared DnsManager cache and starts one background thread
 * per missing host. Each thread, in doResloveHost, looks the host up with InetAddress and writes
 * its IPv4 and IPv6 lists into that cache. Meanwhile the caller polls the cache every
 * DnsManager.mCheckInterval ms until every host is found or DnsManager.mGetTimeOut ms have passed
 * since the call began. The two public entry points return their input unchanged when the DNS
 * function is disabled, the result size is wrong, or an exception is thrown.
 */
package com.privilin.hmcp.dns;

import android.text.TextUtils;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DnsSyncParser extends DnsParser {
    private static final String TAG = "DnsSyncParser";

    /**
     * Runs on a thread started by resolveHost and feeds the cache that getHostAddress polls; it
     * returns nothing to its caller.
     */
    private void doResloveHost(String host) throws UnknownHostException {
        LogUtils.ifmt(TAG, "doResloveHost start for host: %s", host);
        CountlyUtil.recordEvent("12506", host);
        long startTime = System.currentTimeMillis();
        String hostAddress = "";
        String ipv6HostAddress = "";
        ArrayList<String> ipv4List = new ArrayList<>();
        ArrayList<String> ipv6List = new ArrayList<>();
        // getAllByName throws UnknownHostException when the host has no address, which skips the
        // cache writes below, so the waiting caller simply times out for that host.
        for (InetAddress address : InetAddress.getAllByName(host)) {
            if (address instanceof Inet4Address) {
                ipv4List.add((address.getHostAddress()));
            } else if (address instanceof Inet6Address) {
                ipv6List.add(address.getHostAddress());
            }
        }
        // Serializes cache writes from the resolver threads of this parser instance, so both the
        // IPv4 and the IPv6 list of one host are added under one lock.
        synchronized (this) {
            if (ipv4List.size() > 0) {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV4, host, ipv4List);
                // Only the first address of each family is kept locally, and it is used just in
                // the timing event and the log.
                hostAddress = ipv4List.get(0);
            }
            if (ipv6List.size() > 0) {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV6, host, ipv6List);
                ipv6HostAddress = ipv6List.get(0);
            }
        }
        // The timing covers the lookup plus the cache writes.
        long usedTime = System.currentTimeMillis() - startTime;
        CountlyUtil.recordEvent("12507",
                URLEncoder.encode(String.format(Locale.US, "host: %s, ipv4Address: %s, ipv6: %s, usedTime: %d", host, hostAddress, ipv6HostAddress, usedTime)));
        CountlyUtil.recordEvent("12507",
                String.format(Locale.US, "host: %s, ipv4: %s, ipv6: %s, usedTime: %d", host, hostAddress, ipv6HostAddress, usedTime));
        LogUtils.ifmt(TAG, "doResloveHost done host: %s, ipv4: %s, ipv6: %s, usedTime: %d", host, hostAddress, ipv6HostAddress, usedTime);
    }

    /**
     * 获取 host 对应的 ip 列表
     * 不保证所有主机都能正常解析
     */
    private List<String> getHostAddress(List<String> hosts) {
        LogUtils.ifmt(TAG, "getHostAddress start for hosts: %s, isInMainThread: %s", hosts, Utils.isInMainThread());
        CountlyUtil.recordEvent("12502", URLEncoder.encode(String.format("hosts: %s, isInMainThread: %s", hosts.toString(), Utils.isInMainThread())));

        // Guards against starting two resolver threads for a host listed twice in one call; for
        // hosts [a, a] with no cache entry, only one thread is started.
        Set<String> runningHostset = new HashSet<>();
        long startTime = System.currentTimeMillis();
        List<String> ipList = new ArrayList<>();
        boolean isAllLoaded = true;
        List<String> temp = null;
        for (int i = 0; i < hosts.size(); ++i) {
            String host = hosts.get(i);
            temp = getIpFromCache(DnsManager.getInstance().getDnsCache(), host);
            if (temp == null || temp.size() == 0) {
                // A null placeholder keeps ipList index-aligned with hosts, so later passes can
                // fill slot i in place.
                ipList.add(null);
                isAllLoaded = false;
                if (!runningHostset.contains(host)) {
                    runningHostset.add(host);
                    resolveHost(host);
                }
            } else {
                ipList.add(temp.get(0));
            }
        }

        if (!isAllLoaded) {
            // The deadline is counted from startTime, so time spent in the first cache pass and in
            // starting threads uses up part of the wait.
            long timeout = startTime + DnsManager.mGetTimeOut;
            // Each round sleeps before it checks, so the loop can overrun the deadline by up to
            // one check interval plus one pass.
            while (System.currentTimeMillis() < timeout) {
                sleepInterval(DnsManager.mCheckInterval);
                boolean isAllResolved = true;
                for (int i = 0; i < hosts.size(); ++i) {
                    String host = hosts.get(i);
                    temp = getIpFromCache(DnsManager.getInstance().getDnsCache(), host);
                    if (temp == null || temp.size() == 0) {
                        // A host counts as pending only if it has no cache hit now and no address
                        // from an earlier pass; a later hit replaces the earlier address.
                        if (ipList.get(i) == null) {
                            isAllResolved = false;
                        }
                    } else {
                        ipList.set(i, temp.get(0));
                    }
                }

                if (isAllResolved) {
                    break;
                }
            }
        }

        long usedTime = System.currentTimeMillis() - startTime;
        for (int i = 0; i < hosts.size(); ++i) {
            String host = hosts.get(i);
            String eventID = null;
            String userDesc = null;
            // An empty slot means the host never resolved, and its name is put in the slot, so the
            // list keeps the size and order of hosts.
            if (TextUtils.isEmpty(ipList.get(i))) {
                eventID = "12505";
                userDesc = URLEncoder.encode(String.format(Locale.US, "host: %s, usedTime: %d", host, usedTime));
                ipList.set(i, host);
            } else if (Utils.isIpv4Address(ipList.get(i))) {
                eventID = "12503";
                userDesc = String.format(Locale.US, "host: %s -> ip: %s, usedTime: %d", host, ipList.get(i), usedTime);
            } else {
                eventID = "12504";
                userDesc = URLEncoder.encode(String.format(Locale.US, "host: %s -> ip: %s, usedTime: %d", host, ipList.get(i), usedTime));
            }
            CountlyUtil.recordEvent(eventID, userDesc);
        }
        LogUtils.ifmt(TAG, "getHostAddress DONE for hosts: %s, resultList: %s, usedTime: %d", hosts, ipList, usedTime);
        return ipList;
    }

    /**
     * Each call starts a new thread that is never joined; an exception thrown during resolution is
     * only reported through uploadException.
     */
    private void resolveHost(final String host) {
        new Thread(() -> {
            try {
                doResloveHost(host);
            } catch (Exception e) {
                uploadException(String.format(Locale.US, "resolveHost %s", host), e);
            }
        }).start();
    }

    /**
     * An interrupt during the sleep is caught and reported, and the polling loop then keeps
     * running.
     */
    private void sleepInterval(long sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (Exception e) {
            uploadException("DnsMainThread sleep", e);
        }
    }


    /**
     * 获取域名的 ip，不保证解析成功，超时则直接返回域名
     * 如果此列表列表全部解析成功, 保证顺序与 hosts 完全一致
     * 部分域名解析成功, 按照顺序保存成功的ip, 否则保存 域名字符串
     */
    public List<String> getHostAddressListSync(List<String> hosts) {
        try {
            if (!DnsManager.getInstance().dnsFunctionEnabled()) {
                return hosts;
            }
            List<String> resultList = getHostAddress(hosts);
            // getHostAddress fills one slot per host, so a size mismatch makes this method return
            // the original hosts instead.
            if (resultList.size() != hosts.size()) {
                CountlyUtil.recordEvent("12513",
                        String.format(Locale.US, "getHostAddress bad ret: %s, %s", hosts, resultList));
                return hosts;
            }
            return resultList;
        } catch (Exception e) {
            uploadException("getHostAddressListSync", e);
        }
        return hosts;
    }

    /**
     * Wraps getHostAddress for a single host and can block the caller for up to
     * DnsManager.mGetTimeOut plus one check interval; it returns the host string itself when
     * resolution fails.
     */
    public String getHostAddressSync(String host) {
        try {
            if (!DnsManager.getInstance().dnsFunctionEnabled()) {
                return host;
            }
            List<String> hostList = new ArrayList<>();
            hostList.add(host);
            List<String> resultList = getHostAddress(hostList);
            if (resultList.size() != 1) {
                CountlyUtil.recordEvent("12513",
                        URLEncoder.encode(String.format(Locale.US, "getHostAddress bad ret: %s, %s", host, resultList)));
                return host;
            }
            return resultList.get(0);
        } catch (Exception e) {
            uploadException("getHostAddressSync", e);
        }
        return host;
    }
}
