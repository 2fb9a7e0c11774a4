/*
 * Holds process-wide DNS settings and state behind a lazily created singleton, and routes lookups
 * to a blocking and a non-blocking parser that share one DnsCache. config copies settings into
 * mostly static fields. reset(cloudId) clears the cache, re-enables IPv6 after a cooldown and
 * decides by hashing the id whether DNS is on. networkFailed evicts failed addresses and may turn
 * IPv6 off. isIPV4Priority prefers a client IP type given through setClintIPType when that option
 * is on. release shuts the async pool and drops the singleton, so the next getInstance builds a
 * new manager.
 */
package com.privilin.hmcp.dns;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.interfaces.DnsAsyncCallBack;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class DnsManager {
    private static final String TAG = "DnsManager";

    private static DnsManager mDnsManager = null;

    // 获取getTimeout,单位毫秒
    public static long DEFAULT_DNS_GET_TIME_OUT = 2000;
    /**
     * DnsAsyncParser uses this as the latch wait in milliseconds.
     */
    public static long mGetTimeOut = DEFAULT_DNS_GET_TIME_OUT;

    //请求时，默认检测间隔时间 单位毫秒
    public static long DEFAULT_DNS_CHECK_INTERVAL = 500;
    public static long mCheckInterval = DEFAULT_DNS_CHECK_INTERVAL;

    // 启用Ipv6,但是遇到失败了，多久允许不用ipv6;默认8小时
    public static long DEFAULT_DNS_RESET_IPV6_FLAG_TIME = 3600 * 8 * 1000;
    /**
     * reset compares this against the time since mDisableIpv6Time; the default is 8 × 3600 × 1000
     * = 28,800,000 ms.
     */
    public static long mResetIpv6FlagTime = DEFAULT_DNS_RESET_IPV6_FLAG_TIME;

    public static long DEFAULT_DNS_GRAY_ENABLE_PERCENT = 0;
    /**
     * The percentage of cloudId buckets for which reset turns DNS on; 0 or less keeps it off.
     */
    public static long mGrayEnablePercent = DEFAULT_DNS_GRAY_ENABLE_PERCENT;

    //dns开关，启用灰度时表示当前唯一id符合真正开启dns功能
    public static boolean mIsEnabled = false;
    //是否启用过ipv6，当前使用ipv6，解析域名也可能获取到ipv4;默认是true
    public static boolean mIsUsedIpv6 = true;

    //是否第一次使用ipv4
    public static boolean mIsIpv4FirstUse = true;

    // 当需要弃用ipv6时赋值为当前系统时间，用于时间判断处理
    private long mDisableIpv6Time = 0;

    // ipv4优先于ipv6
    public static boolean mIPV4Priority = false;

    /**
     * When true, isIPV4Priority checks mClintIPType before falling back to mIPV4Priority.
     */
    private boolean mEnableIPTypeFromSaas = false;

    /**
     * Stays null until setClintIPType receives 1 or 2.
     */
    private ClintIPType mClintIPType = null;

    /**
     * DnsAsyncParser reads mOpenResolveIp to gate its remote lookup; mOpenAsyncParser is only
     * stored here.
     */
    public boolean mOpenResolveIp;
    public boolean mOpenAsyncParser;

    // 分IPV4 IPV6
    private final DnsCache mDnsCache = new DnsCache();

    // 阻塞的解析
    private final DnsSyncParser mDnsSyncParser = new DnsSyncParser();

    // 非阻塞的解析
    private final DnsAsyncParser mDnsAsyncParser = new DnsAsyncParser();

    /**
     * Codes that setClintIPType maps to ClintIPType values.
     */
    private static final int DNS_IP_TYPE_FROM_SAAS_VALUE_IPV4 = 1;
    private static final int DNS_IP_TYPE_FROM_SAAS_VALUE_IPV6 = 2;

    /**
     * Most targets are static, so the values outlive release and carry over to the next instance.
     * No value is range-checked.
     */
    public void config(long dnsGetTimeout, long dnsCheckInterval, long resetIpv6FlagTime, long grayEnablePercent,
                       boolean iPV4Priority, boolean openResolveIp, boolean openAsyncParser, boolean enableIPTypeFromSaas) {
        mGetTimeOut = dnsGetTimeout;
        mCheckInterval = dnsCheckInterval;
        mResetIpv6FlagTime = resetIpv6FlagTime;
        mGrayEnablePercent = grayEnablePercent;
        mOpenResolveIp = openResolveIp;
        mOpenAsyncParser = openAsyncParser;
        mIPV4Priority = iPV4Priority;
        mEnableIPTypeFromSaas = enableIPTypeFromSaas;
        LogUtils.ifmt(TAG, "config set dnsGetTimeout: %d, dnsCheckInterval: %d, resetIpv6FlagTime: %d, grayEnablePercent: %d,iPV4Priority:%b,openResolveIp:%b,openAsyncParser:%b,enableIPTypeFromSaas:%b",
                dnsGetTimeout, dnsCheckInterval, resetIpv6FlagTime, grayEnablePercent, iPV4Priority, openResolveIp, openAsyncParser, enableIPTypeFromSaas);
        CountlyUtil.recordEvent("12500", String.format(Locale.US,
                "dnsGetTimeout: %d, dnsCheckInterval: %d, resetIpv6FlagTime: %d, grayEnablePercent: %d,iPV4Priority:%b,openResolveIp:%b,openAsyncParser:%b,enableIPTypeFromSaas:%b",
                dnsGetTimeout, dnsCheckInterval, resetIpv6FlagTime, grayEnablePercent, iPV4Priority, openResolveIp, openAsyncParser, enableIPTypeFromSaas));
    }

    /**
     * Resets the static flags, so an instance built after release starts with DNS off and IPv6
     * allowed; timeouts and percentages keep their configured values.
     */
    private DnsManager() {
        //默认真正关闭
        mIsEnabled = false;
        mIsUsedIpv6 = true;
        mIsIpv4FirstUse = true;
        mDisableIpv6Time = 0;
    }

    private ClintIPType getClientIPType() {
        return mClintIPType;
    }

    /**
     * The lock is taken only while no instance exists, so later calls return without
     * synchronizing.
     */
    public static DnsManager getInstance() {
        // 这里需要判断两次，第一次用于其它线程不阻塞，这里为了保证线程安全
        if (mDnsManager == null) {
            synchronized (DnsManager.class) {
                if (mDnsManager == null) {
                    mDnsManager = new DnsManager();
                }
            }
        }
        return mDnsManager;
    }

    /**
     * 清理Dns --IP缓存
     */
    public void clearCache() {
        if (mDnsCache != null) {
            mDnsCache.release();
        }
    }

    /**
     * Stays false until reset decides otherwise for a cloudId.
     */
    public boolean dnsFunctionEnabled() {
        return mIsEnabled;
    }

    public DnsCache getDnsCache() {
        return mDnsCache;
    }

    /**
     * 获取ip
     */
    public void getHostAddressListASync(@NonNull final Context context, final String tagName,
            final List<String> hostList, final DnsAsyncCallBack callBack) {
        if (mDnsAsyncParser != null) {
            mDnsAsyncParser.getHostAddressListAsync(context, tagName, hostList, callBack);
        }
    }

    /**
     * 获取ip地址
     */
    public List<String> getHostAddressListSync(List<String> hostList) {
        // Returns the input list unchanged only when no sync parser exists.
        if (mDnsSyncParser != null) {
            return mDnsSyncParser.getHostAddressListSync(hostList);
        }
        return hostList;

    }

    /**
     * 获取ip地址
     */
    public String getHostAddressSync(String host) {
        if (mDnsSyncParser != null) {
            return mDnsSyncParser.getHostAddressSync(host);
        }
        return host;
    }

    /**
     * Example: with mEnableIPTypeFromSaas true and setClintIPType(2) called, the result is false
     * whatever mIPV4Priority holds. If no type was set, mIPV4Priority decides.
     */
    public boolean isIPV4Priority() {
        boolean result = mIPV4Priority;
        if (mEnableIPTypeFromSaas) {
            ClintIPType clintIPType = getClientIPType();
            LogUtils.d(TAG, "isIPV4Priority():mEnableIPTypeFromSaas is true,and type is " + clintIPType);
            if (clintIPType != null) {
                return (clintIPType == ClintIPType.IPV4) ? true : false;
            }
        }
        LogUtils.d(TAG, "isIPV4Priority():mEnableIPTypeFromSaas is " + mEnableIPTypeFromSaas + ",and mIPV4Priority is " + mIPV4Priority);
        return result;
    }


    public boolean isUseIpv6() {
        return mIsUsedIpv6;
    }

    /**
     * 删除解析错误的IP，失败的ip不是ipv4地址时禁用ipv6
     */
    public void networkFailed(String uri, String hostName, String failIp) {
        // With a hostname, failIp is removed from both address families for that host; without
        // one, the whole cache is cleared.
        synchronized (this) {
            if (!TextUtils.isEmpty(hostName)) {
                getInstance().getDnsCache().removeIp(DnsIpType.IPV4, hostName, failIp);
                getInstance().getDnsCache().removeIp(DnsIpType.IPV6, hostName, failIp);
            } else {
                clearCache();
            }
        }
        //只在启用了ipv6 且 该ip不是ipv4地址的情况下才弃用ipv6
        if ((!TextUtils.isEmpty(hostName) && !TextUtils.isEmpty(failIp) && hostName.equalsIgnoreCase(failIp))) {
            failIp = null;
        }
        // Only the first qualifying failure records the disable time, because mIsUsedIpv6 is false
        // afterwards until reset restores it.
        if (mIsUsedIpv6 && !TextUtils.isEmpty(failIp) && !Utils.isIpv4Address(failIp)) {
            mIsUsedIpv6 = false; //弃用ipv6
            mDisableIpv6Time = System.currentTimeMillis(); //记录上次使用ipv6错误的时间
            CountlyUtil.recordEvent("12509");
            LogUtils.i(TAG, "networkFailed DISABLE ipv6 resolve now");
        }

        LogUtils.ifmt(TAG, "networkFailed uri: %s, host: %s, ip: %s, mIsUsedIpv6: %s",
                uri == null ? "NULL" : uri,
                hostName == null ? "NULL" : hostName,
                failIp == null ? "NULL" : failIp,
                mIsUsedIpv6);
        CountlyUtil.recordEvent("12510", URLEncoder.encode(String.format(Locale.US, "uri: %s, host: %s, ip: %s, mIsUsedIpv6: %s",
                uri == null ? "NULL" : uri,
                hostName == null ? "NULL" : hostName,
                failIp == null ? "NULL" : failIp,
                mIsUsedIpv6)));
    }

    /**
     * After this, getInstance creates a fresh manager with a new cache and pool; this instance's
     * pool accepts no more work.
     */
    public void release() {
        if (mDnsAsyncParser != null) {
            mDnsAsyncParser.getExecutorService().shutdown();
        }
        mDnsManager = null;
    }

    /**
     * 判断针对 cloudId 是否允许开启dns解析功能。
     */
    public void reset(String cloudId) {
        LogUtils.ifmt(TAG, "reset for cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s",
                cloudId, mIsUsedIpv6, mIsEnabled);
        CountlyUtil.recordEvent("12501", String.format(Locale.US, "cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s",
                cloudId, mIsUsedIpv6, mIsEnabled));
        synchronized (this) {
            // Every reset starts from an empty cache, so no addresses carry over between cloud
            // ids.
            clearCache();
        }
        //如果当前使用的是禁用了ipv6  则判断是否需要再次启用ipv6
        if (!mIsUsedIpv6 && (mDisableIpv6Time + mResetIpv6FlagTime) < System.currentTimeMillis()) {
            LogUtils.i(TAG, "reset ENABLE ipv6 again");
            CountlyUtil.recordEvent("12508");
            mIsUsedIpv6 = true;
            mIsIpv4FirstUse = true;
            mDisableIpv6Time = 0;
        }
        if (mGrayEnablePercent > 0) {
            // Buckets each id by its hash into 0 to 99. Example: with mGrayEnablePercent 50, an id
            // whose bucket is 37 turns DNS on, and a bucket of 62 leaves it off.
            mIsEnabled = !TextUtils.isEmpty(cloudId) && (Math.abs(cloudId.hashCode()) % 100 < mGrayEnablePercent);
        } else {
            mIsEnabled = false;
        }
        CountlyUtil.recordEvent("12501", String.format(Locale.US, "cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s",
                cloudId, mIsUsedIpv6, mIsEnabled));
        LogUtils.ifmt(TAG, "reset DONE for cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s",
                cloudId, mIsUsedIpv6, mIsEnabled);
    }

    public void setClintIPType(Integer clientIpType) {
        LogUtils.d(TAG, "setClintIPType " + clientIpType);
        // Null and codes other than 1 or 2 leave the previous type in place.
        if (clientIpType != null) {
            switch (clientIpType) {
                case DNS_IP_TYPE_FROM_SAAS_VALUE_IPV4: {
                    mClintIPType = ClintIPType.IPV4;
                }
                break;
                case DNS_IP_TYPE_FROM_SAAS_VALUE_IPV6: {
                    mClintIPType = ClintIPType.IPV6;
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * IPV4 or IPV6
     */
    public enum DnsIpType {
        IPV4,
        IPV6
    }

    /**
     * IPV4 or IPV6
     */
    public static enum ClintIPType {
        /**
         * These numbers match the codes that setClintIPType maps from.
         */
        IPV4(1),
        IPV6(2);

        private final int value;

        ClintIPType(int newValue) {
            value = newValue;
        }
    }
}
