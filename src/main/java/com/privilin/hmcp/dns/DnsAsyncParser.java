/*
 * Resolves a list of hosts to IP addresses off the main thread and posts the resulting
 * host-to-address map to a callback on the main looper. getHostAddressListAsync seeds a map with
 * each host mapped to itself, then submits a waiter task that submits the resolving task and waits
 * on a latch for at most DnsManager.mGetTimeOut milliseconds. getHostAddressList fills the map in
 * stages: the shared DnsCache, then the system resolver through systemParseHost, then a remote
 * request whose answers saveResultToCache writes into the cache. It stops early once every
 * hostname has an address, or when DNS or the remote step is switched off. The waiter and the
 * resolver share one map, so a timed-out callback receives whatever was filled so far, and the
 * resolver may still write to it afterwards.
 */
package com.privilin.hmcp.dns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.entity.DnsRequestIpResult;
import com.privilin.hmcp.dns.interfaces.DnsAsyncCallBack;
import com.privilin.hmcp.dns.interfaces.DnsResultListener;
import com.privilin.hmcp.dns.interfaces.OnDnsRequestServiceIpListener;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步
 */
public class DnsAsyncParser extends DnsParser {
    private static final String TAG = "DnsAsyncParser";
    /**
     * Bound to the main looper, so every posted callback runs on the main thread.
     */
    private final Handler mHandler;
    private final ThreadPoolExecutor mExecutorService;

    public DnsAsyncParser() {
        mHandler = new Handler(Looper.getMainLooper());
        // SynchronousQueue holds no tasks, so each submit either hands work to an idle thread or
        // starts a new one; three core threads stay alive, and extra threads exit after 30 idle
        // seconds.
        mExecutorService = new ThreadPoolExecutor(3,
                Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
        // With an unbounded maximum pool size, rejection happens only after shutdown; this policy
        // then drops the task without throwing, so the catch in getHostAddressListAsync does not
        // run for it.
        mExecutorService.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * An entry counts as unresolved while its value still equals its key, ignoring case, and the
     * key is a hostname. Every early return hands the listener the same map instance that callers
     * hold.
     */
    private void getHostAddressList(Context context, String tagName, final ConcurrentHashMap<String, String> hostResultMap,
                                    @NonNull DnsResultListener listener) {
        // With DNS disabled, the listener gets the map as seeded, so every host still maps to
        // itself.
        if (!DnsManager.getInstance().dnsFunctionEnabled()) {
            LogUtils.ifmt(TAG, "[%s] getHostAddressList dnsFunctionEnabled is closed,result is %s", tagName, hostResultMap.toString());
            listener.dnsAsyncResult(hostResultMap);
            return;
        }

        // Takes the first address the cache lookup returns; later addresses for the same host are
        // ignored here.
        for (String oldtext : hostResultMap.keySet()) {
            List<String> ipV4List = getIpFromCache(DnsManager.getInstance().getDnsCache(), oldtext);
            if (ipV4List != null && ipV4List.size() != 0) {
                hostResultMap.put(oldtext, ipV4List.get(0));
            }
        }
        if (isAllHostHaveIp(hostResultMap)) {
            LogUtils.ifmt(TAG, "[%s] getHostAddressList all host is in cache: %s", tagName, hostResultMap.toString());
            listener.dnsAsyncResult(hostResultMap);
            return;
        }

        for (Map.Entry<String, String> entry : hostResultMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Only unresolved hostnames reach the blocking system lookup, which runs on this pool
            // thread. Entries already filled from the cache are skipped.
            if (key.equalsIgnoreCase(value) && Utils.isHostName(key)) {
                systemParseHost(key);
                List<String> ipV4List = getIpFromCache(DnsManager.getInstance().getDnsCache(), key);
                if (ipV4List != null && ipV4List.size() != 0) {
                    hostResultMap.put(key, ipV4List.get(0));
                }
            }
        }

        if (isAllHostHaveIp(hostResultMap)) {
            LogUtils.ifmt(TAG, "[%s] getHostAddressList all host is in cache after systemParseHost: %s", tagName, hostResultMap.toString());
            listener.dnsAsyncResult(hostResultMap);
            return;
        }

        // mOpenResolveIp is the switch for the remote lookup; with it off, the map keeps whatever
        // the cache and system stages produced.
        if (!DnsManager.getInstance().mOpenResolveIp) {
            LogUtils.ifmt(TAG, "[%s] 307 is closed: %s", tagName, hostResultMap);
            listener.dnsAsyncResult(hostResultMap);
            return;
        }

        // Sends every key, including ones already resolved, so the remote answers can refresh
        // their cache entries.
        List<String> hostArrayList = new ArrayList<>(hostResultMap.keySet());
        HmcpRequestManager hmcpRequestManager = HmcpRequest.getInstance(context);
        String requestingMessage = String.format("[%s] getDnsRequestIp 307 request start with host:%s", tagName, hostArrayList);
        LogUtils.ifmt(TAG, requestingMessage);
        CountlyUtil.recordEvent("12514", requestingMessage);

        hmcpRequestManager.getDnsRequestIp(hostArrayList, new OnDnsRequestServiceIpListener() {
            @Override
            public void dnsRequestIpResult(List<DnsRequestIpResult.Result> results) {

                for (DnsRequestIpResult.Result result : results) {
                    if (result == null) {
                        continue;
                    }
                    saveResultToCache(DnsManager.getInstance().getDnsCache(), result);
                }

                // Re-reads the cache for every key after saving, so an earlier value can be
                // replaced by the first cached address.
                for (String oldtext : hostResultMap.keySet()) {
                    List<String> ipV4List = getIpFromCache(DnsManager.getInstance().getDnsCache(), oldtext);
                    if (ipV4List != null && ipV4List.size() != 0) {
                        String ipV4 = ipV4List.get(0);
                        hostResultMap.put(oldtext, ipV4);
                    }
                }
                String successMessage = String.format("[%s] getDnsRequestIp success and parse result:%s", tagName, hostResultMap);
                CountlyUtil.recordEvent("12515", successMessage);
                listener.dnsAsyncResult(hostResultMap);
                LogUtils.d(TAG, "DnsCache content after getDnsRequestIp parse:" + DnsManager.getInstance().getDnsCache().toString());
            }

            @Override
            public void dnsRequestIpError(String errorCode, String errorMsg) {
                LogUtils.ifmt(TAG, "[%s] dnsRequestIpError got errorCode: %s，errorMsg:%s", tagName, errorCode, errorMsg);
                CountlyUtil.recordEvent("12516", tagName + " dnsRequestIpError:" + errorCode + ",msg:" + errorMsg);
                // On a remote error the listener still fires, with the values that the cache and
                // system stages filled.
                listener.dnsAsyncResult(hostResultMap);
            }
        });
    }

    /**
     * Returns true when no entry is an unresolved hostname; an empty map gives true. Example:
     * {"A.com" -> "a.com"} counts as missing, because the comparison ignores case.
     */
    private boolean isAllHostHaveIp(ConcurrentHashMap<String, String> hostResultMap) {
        boolean missingIp = false;
        for (Map.Entry<String, String> entry : hostResultMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.equalsIgnoreCase(value) && Utils.isHostName(key)) {
                missingIp = true;
                break;
            }
        }
        return !missingIp;
    }

    private void saveResultToCache(DnsCache dnsCache, DnsRequestIpResult.Result result) {
        // Stores only answers with a non-empty host, code 0 and at least one data item; anything
        // else leaves the cache untouched.
        if (!TextUtils.isEmpty(result.host) && result.code == 0 && result.data != null && result.data.size() != 0) {
            DnsManager.DnsIpType dnsIpType;
            for (DnsRequestIpResult.Result.Data data : result.data) {
                // 1: ipv4, 2: ipv6
                if (data.type == 1) {
                    dnsIpType = DnsManager.DnsIpType.IPV4;
                } else if (data.type == 2) {
                    dnsIpType = DnsManager.DnsIpType.IPV6;
                } else {
                    // Unknown type codes are skipped rather than guessed.
                    continue;
                }
                dnsCache.addIp(dnsIpType, result.host, data.ip);
            }
        }
    }

    /**
     * The finally block writes both lists even when the lookup threw. If getAllByName fails, both
     * lists are still empty when they are added.
     */
    private void systemParseHost(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return;
        }
        ArrayList<String> ipv4List = new ArrayList<>();
        ArrayList<String> ipv6List = new ArrayList<>();
        try {
            InetAddress[] allByName = InetAddress.getAllByName(hostname);
            for (InetAddress address : allByName) {
                if (address instanceof Inet4Address) {
                    ipv4List.add(address.getHostAddress());
                } else if (address instanceof Inet6Address) {
                    ipv6List.add(address.getHostAddress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "systemParseHost got error:" + e);
            uploadException("systemParseHost got error", e);
        } finally {
            DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV4, hostname, ipv4List);
            DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV6, hostname, ipv6List);
        }
    }

    /**
     * DnsManager.release shuts this pool down through this accessor.
     */
    public ExecutorService getExecutorService() {
        return mExecutorService;
    }

    /**
     * A null or empty list returns without ever invoking the callback. Otherwise the callback is
     * posted to the main looper from whichever path ends the wait.
     */
    public void getHostAddressListAsync(@NonNull final Context context, @NonNull final String tagName, @NonNull final List<String> hostList, @NonNull final DnsAsyncCallBack callBack) {
        if (hostList == null || hostList.size() == 0) {
            LogUtils.ifmt(TAG, "[%s] Parameter not valid", tagName);
            CountlyUtil.recordErrorEvent("getHostAddressListAsync parameter not valid");
            return;
        }
        String enterMessage = String.format("[%s] getHostAddressListAsync enter with hostList:%s", tagName, hostList);
        LogUtils.ifmt(TAG, enterMessage);
        CountlyUtil.recordEvent("12502", enterMessage);

        final ConcurrentHashMap<String, String> hostResultMap = new ConcurrentHashMap<>();
        // 先给个默认值
        for (String host : hostList) {
            // Each host starts as its own value, so a host that never resolves comes back
            // unchanged.
            hostResultMap.put(host, host);

            // Literal addresses are put into the cache under their own text, so the cache stage
            // can resolve them without any lookup.
            if (Utils.isValidIPV4Address(host)) {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV4, host, Arrays.asList(host));
            } else if (Utils.isIPv6Address(host)) {
                DnsManager.getInstance().getDnsCache().addIp(DnsManager.DnsIpType.IPV6, host, Arrays.asList(host));
            }
        }
        try {
            // Each call keeps two pool threads busy: this waiter and the resolving task it submits
            // below.
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    String submitMessage = String.format("[%s] getHostAddressListAsync start with hostList:%s", tagName, hostList);
                    CountlyUtil.recordEvent("12506", submitMessage);
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    // The timeout is read when the task runs, so a config change made after the
                    // submit still applies.
                    final long timeout = DnsManager.mGetTimeOut;
                    final long startGetTime = System.currentTimeMillis();
                    boolean timeoutFlag;
                    try {
                        try {
                            mExecutorService.submit(() -> getHostAddressList(context, tagName, hostResultMap, dnsResultMap -> {
                                if (countDownLatch != null) {
                                    countDownLatch.countDown();
                                }
                            }));
                            // await returns false if the listener has not fired in time. Example:
                            // with the default 2000 ms and a remote reply after 3000 ms, the
                            // callback gets the map as it stands at about 2000 ms, while
                            // resolution keeps running.
                            timeoutFlag = countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
                        } catch (Exception e) {
                            LogUtils.ifmt(TAG, "[%s] call getHostAddressList got exception:%s", tagName, e.toString());
                            uploadException(tagName + " getHostAddressListAsync:", e);
                            // 异常时按超时结果回调
                            timeoutFlag = false;
                        }
                    } catch (Throwable t) {
                        // Reached only by throwables the inner catch lets through; the callback is
                        // still posted before the throwable is rethrown.
                        long usedTime = System.currentTimeMillis() - startGetTime;
                        String resultMessage = String.format("[%s] getHostAddressListAsync timeOut,then call result:%s,usedTime: %d", tagName, hostResultMap, usedTime);
                        LogUtils.ifmt(TAG, resultMessage);
                        if (mHandler != null) {
                            // The message is URL-encoded before being recorded as an event.
                            CountlyUtil.recordEvent("12507", URLEncoder.encode(resultMessage));
                            mHandler.post(() -> callBack.dnsAsyncCallback(hostResultMap));
                        }
                        throw t;
                    }
                    long usedTime = System.currentTimeMillis() - startGetTime;
                    String showMessage;
                    // A false flag comes from a timeout or from the inner exception path, and both
                    // are logged the same way.
                    if (!timeoutFlag) {
                        showMessage = String.format("[%s] getHostAddressListAsync timeOut,then call result:%s,usedTime: %d", tagName, hostResultMap, usedTime);
                    } else {
                        showMessage = String.format("[%s] getHostAddressListAsync success with result:%s,usedTime: %d", tagName, hostResultMap, usedTime);
                    }
                    LogUtils.ifmt(TAG, showMessage);
                    if (mHandler == null) {
                        return;
                    }
                    CountlyUtil.recordEvent("12507", URLEncoder.encode(showMessage));
                    mHandler.post(() -> callBack.dnsAsyncCallback(hostResultMap));
                }
            });
        } catch (Exception e) {
            // If submitting the waiter throws, the callback is posted straight away with the
            // seeded map.
            LogUtils.ifmt(TAG, "[%s] call getHostAddressListAsync got exception:%s", tagName, e.toString());
            uploadException(tagName + "getHostAddressListAsync", e);
            if (mHandler == null) {
                return;
            }
            mHandler.post(() -> callBack.dnsAsyncCallback(hostResultMap));
        }
    }
}
