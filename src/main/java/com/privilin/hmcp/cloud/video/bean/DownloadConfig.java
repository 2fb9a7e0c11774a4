/*
 * Holds the tuning values for file download and keep-alive handling, and can build them from a
 * string-to-string map. The map constructor runs parseConfig. For each known key, parseConfig
 * first restores the built-in default, then parses the key's text if it is present and non-empty,
 * clamping or replacing out-of-range values. The no-argument constructor keeps the field
 * initializers, which equal those same defaults. Comma-separated keys become Long arrays of
 * milliseconds, and content types become a list of strings. All fields are public and mutable, so
 * readers see whatever the last parse or direct assignment left.
 */
package com.privilin.hmcp.cloud.video.bean;

import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DownloadConfig {

    /**
     * Bounds in seconds: one hour and one minute.
     */
    public static final int KEEP_ALIVE_TIME_MAX = 60 * 60;
    public static final int KEEP_ALIVE_TIME_MIN = 60;
    private static final String TAG = DownloadConfig.class.getSimpleName();
    /**
     * Keep-alive cache time in seconds, 1800 by default.
     */
    public int keepAliveDefaultTime = 30 * 60;
    /**
     * Milliseconds between progress checks; parsing never stores less than 1000.
     */
    public long progressCheckInterval = 1000;
    /**
     * Number of consecutive checks without progress that CheckDownloadProgressJob treats as a
     * freeze.
     */
    public int progressFreezeCounts = PROGRESS_FREEZE_COUNT;
    public Long[] keepAliveRetryStrategy = new Long[]{1000L, 3000L, 5000L};
    public Long[] keepAliveWaitStrategy = new Long[]{15000L, 15000L, 15000L};
    /**
     * Copied into a new ArrayList because parseConfig calls clear() on this list, and a bare
     * Arrays.asList view would throw on clear; the copy also leaves CONTENT_LIST_DEFAULT
     * untouched.
     */
    public List<String> contentTypeList = new ArrayList<>(Arrays.asList(CONTENT_LIST_DEFAULT));
    /**
     * Delays in milliseconds between download retries; parsing never stores an entry below 1000.
     */
    public Long[] downloadRetryStrategy = new Long[]{2000L, 2000L, 2000L};
    public static final String CONTENT_TYPE_STREAM = "application/octet-stream";
    public static final String CONTENT_TYPE_JPEG = "image/jpeg";
    /**
     * Filter used whenever no content types come out of the config.
     */
    public static final String[] CONTENT_LIST_DEFAULT = {CONTENT_TYPE_STREAM, CONTENT_TYPE_JPEG};

    /**
     * The map must be non-null, because parseConfig calls containsKey on it directly.
     */
    public DownloadConfig(HashMap<String, String> config) {
        parseConfig(config);
    }

    /**
     * Keeps the field-initializer defaults.
     */
    public DownloadConfig() {
    }

    /**
     * Each section runs on its own, so a bad value for one key only affects that key. A value that
     * fails to parse leaves the default assigned at the start of its section.
     */
    private void parseConfig(HashMap<String, String> config) {
        // 文件保活缓存时间
        this.keepAliveDefaultTime = 30 * 60;
        if (config.containsKey("keep_alive_default_time")) {
            String value = config.get("keep_alive_default_time");
            LogUtils.d(TAG, "download-file:  config -> keep_alive_default_time = " + value);
            if (!TextUtils.isEmpty(value)) {
                try {
                    int time = Integer.parseInt(value);
                    // Only 600 to 3600 seconds is accepted: 300 or 7200 falls back to 1800, while
                    // 900 is kept.
                    if (time < 10 * 60 || time > 60 * 60) {
                        this.keepAliveDefaultTime = 30 * 60;
                    } else {
                        this.keepAliveDefaultTime = time;
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        }

        // 下载进度检测保活间隔时间
        this.progressCheckInterval = 1000L;
        if (config.containsKey("progress_check_interval")) {
            String value = config.get("progress_check_interval");
            LogUtils.d(TAG, "download-file:  config -> progress_check_interval = " + value);
            if (!TextUtils.isEmpty(value)) {
                try {
                    long interval = Long.parseLong(value);
                    // Values of 1000 or less become 1000, so 500 gives 1000 and 2500 is kept.
                    if (interval > 1000L) {
                        this.progressCheckInterval = interval;
                    } else {
                        this.progressCheckInterval = 1000;
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        }

        // 下载进度停滞判断最大轮询次数
        this.progressFreezeCounts = PROGRESS_FREEZE_COUNT;
        if (config.containsKey("progress_freeze_counts")) {
            String value = config.get("progress_freeze_counts");
            LogUtils.d(TAG, "download-file:  config -> progress_freeze_counts = " + value);
            if (!TextUtils.isEmpty(value)) {
                try {
                    int count = Integer.parseInt(value);
                    // Zero or negative counts fall back to 10.
                    if (count > 0) {
                        this.progressFreezeCounts = count;
                    } else {
                        this.progressFreezeCounts = PROGRESS_FREEZE_COUNT;
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        }

        // 文件保活查询失败重试时间
        this.keepAliveRetryStrategy = new Long[]{1000L, 3000L, 5000L};
        if (config.containsKey("keep_alive_retry_strategy")) {
            String value = config.get("keep_alive_retry_strategy");
            LogUtils.d(TAG, "download-file:  config -> keep_alive_retry_strategy = " + value);
            if (!TextUtils.isEmpty(value)) {
                // String.split drops trailing empty pieces but keeps inner ones, which the empty
                // check below then skips.
                String[] times = value.split(",");
                if (times != null && times.length > 0) {
                    ArrayList<Long> newIntervals = new ArrayList<>();
                    // index counts only non-empty pieces, so the fallback for the nth entry is
                    // (2n-1) seconds: 1000, 3000, 5000, matching the default array.
                    int index = 0;
                    for (String s : times) {
                        if (!TextUtils.isEmpty(s)) {
                            index += 1;
                            try {
                                long t = Long.parseLong(s);
                                // Trace "500,,abc,4000". 500 is below 1000 and becomes 1000, and
                                // the empty piece is skipped. abc fails to parse at index 2 and
                                // becomes 3000, and 4000 is kept, giving [1000, 3000, 4000].
                                newIntervals.add(t >= 1000L ? t : (2 * index - 1) * 1000L);
                            } catch (NumberFormatException e) {
                                String err = "config -> keep_alive_retry_strategy parse error: " + Log.getStackTraceString(e);
                                LogUtils.d(TAG, "download-file:  " + err);
                                newIntervals.add((2 * index - 1) * 1000L);
                            }
                        }
                    }
                    // The defaults are replaced only when at least one entry was produced.
                    if (!newIntervals.isEmpty()) {
                        this.keepAliveRetryStrategy = newIntervals.toArray(new Long[newIntervals.size()]);
                    }
                }
            }
        }

        // 文件保活超时时间
        this.keepAliveWaitStrategy = new Long[]{15000L, 15000L, 15000L};
        if (config.containsKey("keep_alive_wait_strategy")) {
            String value = config.get("keep_alive_wait_strategy");
            LogUtils.d(TAG, "download-file:  config -> keep_alive_wait_strategy = " + value);
            if (!TextUtils.isEmpty(value)) {
                String[] times = value.split(",");
                if (times != null && times.length > 0) {
                    ArrayList<Long> newIntervals = new ArrayList<>();
                    for (String s : times) {
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                long t = Long.parseLong(s);
                                // Entries under 1000 ms, or ones that fail to parse, become 15000
                                // ms, so "500,20000" gives [15000, 20000].
                                newIntervals.add(t >= 1000L ? t : (15000L));
                            } catch (NumberFormatException e) {
                                String err = "config -> keep_alive_wait_strategy parse error: " + Log.getStackTraceString(e);
                                LogUtils.d(TAG, "download-file:  " + err);
                                newIntervals.add((15000L));
                            }
                        }
                    }
                    if (!newIntervals.isEmpty()) {
                        this.keepAliveWaitStrategy = newIntervals.toArray(new Long[newIntervals.size()]);
                    }
                }
            }
        }

        // 需要下载的文件类型过滤
        this.contentTypeList.clear();
        if (config.containsKey("content_type_list")) {
            String value = config.get("content_type_list");
            LogUtils.d(TAG, "download-file:  config -> content_type_list = " + value);
            if (!TextUtils.isEmpty(value)) {
                // The check is whether the lower-cased value occurs inside the word all, so ALL or
                // All yields the single entry all instead of a type list.
                if ("all".contains(value.toLowerCase())) {
                    this.contentTypeList.add("all");
                } else {
                    String[] types = value.split(",");
                    if (types.length > 0) {
                        for (String s : types) {
                            if (!TextUtils.isEmpty(s)) {
                                // Pieces are stored as given, with no trimming or case change, so
                                // "image/jpeg, image/png" keeps a leading space on the second
                                // type.
                                this.contentTypeList.add(s);
                            }
                        }
                    }
                }
            }
        }
        // Covers a missing key, an empty value, and a value made only of commas.
        if (this.contentTypeList.isEmpty()) {
            this.contentTypeList = new ArrayList<>(Arrays.asList(CONTENT_LIST_DEFAULT));
        }

        // 文件下载失败重试时间
        this.downloadRetryStrategy = new Long[]{2000L, 2000L, 2000L};
        if (config.containsKey("download_retry_strategy")) {
            String value = config.get("download_retry_strategy");
            LogUtils.d(TAG, "download-file:  config -> download_retry_strategy = " + value);
            if (!TextUtils.isEmpty(value)) {
                String[] times = value.split(",");
                if (times != null && times.length > 0) {
                    ArrayList<Long> newIntervals = new ArrayList<>();
                    for (String s : times) {
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                long t = Long.parseLong(s);
                                // Same rule as the wait strategy but with a 2000 ms fallback, so
                                // "abc,3000" gives [2000, 3000].
                                newIntervals.add(t >= 1000L ? t : (2000L));
                            } catch (NumberFormatException e) {
                                String err = "config -> download_retry_strategy parse error: " + Log.getStackTraceString(e);
                                LogUtils.d(TAG, "download-file:  " + err);
                                newIntervals.add((2000L));
                            }
                        }
                    }
                    if (!newIntervals.isEmpty()) {
                        this.downloadRetryStrategy = newIntervals.toArray(new Long[newIntervals.size()]);
                    }
                }
            }
        }
    }

    /**
     * Arrays go through Arrays.toString so their contents appear instead of identity hashes.
     */
    @Override
    public String toString() {
        return "DownloadConfig{" +
                "keepAliveDefaultTime=" + keepAliveDefaultTime +
                ", progressCheckInterval=" + progressCheckInterval +
                ", progressFreezeCounts=" + progressFreezeCounts +
                ", keepAliveRetryStrategy=" + Arrays.toString(keepAliveRetryStrategy) +
                ", keepAliveWaitStrategy=" + Arrays.toString(keepAliveWaitStrategy) +
                ", contentTypeList=" + contentTypeList +
                '}';
    }

    /**
     * Default count of stalled checks, also used by CheckDownloadProgressJob when it gets no
     * config.
     */
    public static final int PROGRESS_FREEZE_COUNT = 10;
}
