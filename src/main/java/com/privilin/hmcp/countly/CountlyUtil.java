/*
 * Builds analytics event maps and posts them through HttpCountly once reporting has started.
 * Events that arrive earlier are kept in a memory queue or, through CountlyDiskPolicy, in the
 * database. init starts reporting only when the data-report status is 1. It then loads stored rows
 * into the queue, starts a thread that drains the queue once server info is ready, starts the
 * resend manager, and routes RTC events back into recordEvent. All state is held in static fields,
 * and the database tasks submitted here run one at a time on a single-thread executor.
 * setDiskPolicy must run before init for stored rows to be loaded.
 */
package com.privilin.hmcp.countly;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.webrtc.privilin.countly.HmCountlyCallback;
import org.webrtc.privilin.countly.RtcCountlyUtil;

public class CountlyUtil {
    private static final String TAG = CountlyUtil.class.getSimpleName();

    /**
     * Set to true by init after the HTTP client is created, and set back to false by unInit.
     * recordEvent posts directly only while this is true; otherwise it may queue the event.
     */
    public static boolean mStart = false;
    public static HttpCountly httpCountly;
    public static String mDeviceID;
    public static String mCloudID;
    public static String mAccessKey;
    public static String mRegisterAccessKey;
    public static String mChannelId;
    public static String mResolutionID;
    public static String mExtraId;
    public static String mNetworkType;
    public static String mNetStatus;
    public static String mUID;
    public static String mServerTimestamp;
    /**
     * Combined with mSEQ in recordEvent to form clientTransId. For example, "abc" with mSEQ 3
     * gives "abc.3", and with mSEQ 0 just "abc".
     */
    public static String mTransid;
    public static int mSEQ;
    public static String mLastCloudID;
    public static String pkgName;
    public static String appChannel;
    public static String processName;

    private static Context mContext;
    /**
     * When false, recordEvent drops events that arrive before start instead of queueing them.
     */
    private static boolean allowCache = true;
    /**
     * Checked at the top of every recordEvent call. It is volatile so that a change made by
     * updateDataReportEnable on one thread is seen by other threads.
     */
    private static volatile boolean sIsReport = true;
    /**
     * Holds event maps recorded before start plus rows loaded from the database. The
     * sendCacheEvent thread drains it and clearCache empties it.
     */
    private static ConcurrentLinkedQueue<Map> eventQueue = new ConcurrentLinkedQueue<Map>();
    /**
     * Null until setDiskPolicy receives a non-null context. sendDiskEvent and
     * stopDataReportAndClearCache return early while it is null.
     */
    private static CountlyDiskPolicy<CountlyDBInfo> countlyDiskPolicy;

    /**
     * Takes effect only once: it does nothing while mStart is true or when context, appKey or
     * serverURL is null. Exceptions are logged, not rethrown.
     */
    public static void init(Context context, String appKey, String serverURL) {
        LogUtils.i(TAG, "==init===" + appKey);
        try {
            if (!mStart && context != null && appKey != null && serverURL != null) {
                httpCountly = new HttpCountly(context, appKey, serverURL);
                mStart = true;
                mContext = context.getApplicationContext();
                // Reporting is enabled only when the status is exactly 1. Any other value takes
                // the else branch, which stops reporting and deletes stored rows.
                sIsReport = HmcpManager.getInstance().getDataReportStatus(context)==1;
                if(sIsReport) {
                    // sendDiskEvent adds the disk rows to the queue before sendCacheEvent starts
                    // its drain thread, so the thread sends them with the cached events.
                    sendDiskEvent();
                    sendCacheEvent();
                    CountlyResendFailEventsManager.getInstance().startResend();
                    try {
                        // Events raised by the RTC layer come back through recordEvent, so the
                        // same report and cache rules apply to them. If the callback class is
                        // missing at runtime, the NoClassDefFoundError is caught and error event
                        // 12200 is recorded instead.
                        RtcCountlyUtil.init(new HmCountlyCallback() {
                            @Override
                            public void callBackToSaasSDK(String eventId, String eventData, long timeStamp) {
                                CountlyUtil.recordEvent(eventId, eventData, timeStamp);
                            }
                        });
                    } catch (NoClassDefFoundError e) {
                        LogUtils.e(TAG, e.toString());
                        recordErrorEvent("load HmCountlyCallback failure: ClassNotFoundException");
                    }
                }else{
                    //清空本地的cache数据
                    stopDataReportAndClearCache();
                }

            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Runs on the executor thread. It looks up the row by the map's eventID and timeStamp values,
     * which must be Strings or the cast fails inside the task. Nothing happens before init has set
     * mContext, or when the map is null.
     */
    public static void deleteDiskCacheEvent(final Map segmentation){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (null == mContext) {
                    return;
                }
                if (null == segmentation) {
                    return;
                }
                CountlyDBInfo countlyDBInfo = new CountlyDBInfo();
                countlyDBInfo.eventId = (String) segmentation.get("eventID");
                countlyDBInfo.timeStamp = (String) segmentation.get("timeStamp");
                LogUtils.i(TAG, "===delete timeStamp==" + countlyDBInfo.timeStamp + "===delete===" + countlyDBInfo.eventId);
                countlyDiskPolicy.deleteDiskCacheEvent(countlyDBInfo);
            }
        });
    }

    /**
     * Same as the single-map form, but handles a whole queue in one task. The queue's iterator is
     * weakly consistent, so maps added or removed while the task runs may or may not be seen.
     */
    public static void deleteDiskCacheEvent(final ConcurrentLinkedQueue<Map> segmentations){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (null == mContext) {
                    return;
                }
                if (null == segmentations) {
                    return;
                }
                // Null entries are skipped, so one bad entry does not stop the remaining deletes.
                for(Map segmentation : segmentations){
                        if (null == segmentation) {
                            continue;
                        }
                        CountlyDBInfo countlyDBInfo = new CountlyDBInfo();
                        countlyDBInfo.eventId = (String) segmentation.get("eventID");
                        countlyDBInfo.timeStamp = (String) segmentation.get("timeStamp");
                        LogUtils.i(TAG, "===delete timeStamp==" + countlyDBInfo.timeStamp + "===delete===" + countlyDBInfo.eventId);
                        countlyDiskPolicy.deleteDiskCacheEvent(countlyDBInfo);
                }
            }
        });
    }

    /**
     * Serializes the map to JSON and stores it on the executor thread with the given event id and
     * timestamp. Because the timestamp column is unique, two events with the same timestamp string
     * leave only the later one.
     */
    public static void recordToDisk(final String eventId, final String timeStamp, final Map segmentation) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (null == mContext) {
                    return;
                }
                if (null == segmentation) {
                    return;
                }
                CountlyDBInfo countlyDBInfo = new CountlyDBInfo();
                countlyDBInfo.eventId = eventId;
                countlyDBInfo.timeStamp = timeStamp;
                countlyDBInfo.json = JsonUtil.toJsonString(segmentation);
                countlyDiskPolicy.recordToDisk(countlyDBInfo);
            }
        });
    }

    /**
     * Turns off pre-start queueing and also drops every event already queued.
     */
    public static void closeCache() {
        allowCache = false;
        clearCache();
    }

    /**
     * Passes the application context to the shared database helper. A null context leaves the
     * current policy unchanged.
     */
    public static void setDiskPolicy(Context context) {
        if(null== context){
            return;
        }
        countlyDiskPolicy = CountlyDbPolicy.getInstance(context.getApplicationContext());
    }

    /**
     * Both server setters use httpCountly directly, so they depend on init having created it
     * first.
     */
    public static void setCountlUrlList(List<String> serverList) {
        httpCountly.setServerList(serverList);
    }

    public static void setCountlyInfo(String appKey, String serverUrl) {
        httpCountly.setServerInfo(appKey, serverUrl);
    }

    /**
     * Stored for getExtension, which adds these values to every event's extension object.
     */
    public static void setAppInfo(String packageName, String channel) {
        pkgName = packageName;
        appChannel = channel;
    }

    private static void clearCache() {
        eventQueue.clear();
    }

    public static void openCache() {
        allowCache = true;
    }

    /**
     * 上报未开始前需要缓存的事件
     */
    public static boolean isCacheEvent(String eventId) {
        // Only ids listed here are queued by recordEvent before reporting starts; any other id
        // recorded before start is discarded. Null or empty ids return false.
        if (TextUtils.isEmpty(eventId)) {
            return false;
        }
        switch (eventId) {
            case "10012":
            case "10021":
            case "10022":
            case "10039":
            case "12011":
            case "12012":
            case "12013":
            case "12014":
            case "12015":
            case "12016":
            case "12017":
            case "12018":
            case "12019":
            case "12020":
            case "12021":
            case "12024":
            case "12025":
            case "12026":
            case "12027":
            case "12028":
            case "12029":
            case "12030":
            case "12031":
            case "12032":
            case "12033":
            case "12034":
            case "12035":
            case "12036":
            case "12039":
            case "12040":
            case "12041":
            case "12044":
            case "12045":
            case "12046":
            case "12049":
            case "12050":
            case "12053":
            case "12054":
            case "12055":
            case "12058":
            case "12060":
            case "12061":
            case "12062":
            case "12063":
            case "12064":
            case "12065":
            case "12066":
            case "12072":
            case "12073":
            case "12074":
            case "12075":
            case "12076":
            case "12077":
            case "12078":
            case "12079":
            case "12080":
            case "12081":
            case "12082":
            case "12083":
            case "12084":
            case "12085":
            case "12086":
            case "12087":
            case "12088":
            case "12089":
            case "12090":
            case "12091":
            case "12093":
            case "12094":
            case "12095":
            case "12120":
            case "12121":
            case "12122":
            case "12124":
            case "12134":
            case "12135":
            case "12136":
            case "12196":
            case "12197":
            case "12198":
            case "12200":
            case "12230":
            case "12232":
            case "12233":
            case "12235":
            case "12627":
            case "12630":
            case "12631":
            case "12632":
            case "12633":
            case "12634":
            case "12635":
            case "12636":
            case "12637":
            case "12638":
            case "12639":
            case "12640":
            case "12641":
            case "12642":
            case "12643":
            case "12644":
            case "12645":
            case "12646":
            case "12647":
            case "12648":
            case "12649":
            case "12650":
            case "12651":
            case "12720":
            case "12721":
            case "12722":
            case "12723":
            case "12724":
            case "12725":
            case "12726":
            case "12802":
            case "12901":
            case "12902":
            case "12903":
            case "12904":
            case "13002":
            case "13003":
            case "13004":
            case "13005":
            case "13006":
            case "13007":
            case "13008":
            case "13009":
            case "13010":
            case "13011":
            case "13012":
            case "13013":
            case "13014":
            case "13015":
            case "13016":
            case "13053":
            case "13212":
            case "13213":
            case "13214":
            case "13215":
            case "13216":
            case "13217":
            case "13218":
            case "13219":
            case "13220":
            case "13221":
            case "13222":
            case "13223":
            case "13224":
            case "13225":
            case "13226":
            case "13227":
            case "13228":
            case "13229":
            case "13230":
            case "13231":
            case "13232":
            case "13241":
            case "13242":
            case "13245":
            case "13246":
            case "13248":
            case "13249":
            case "13301":
            case "13302":
            case "13303":
            case "13304":
            case "13305":
            case "13306":
            case "13307":
            case "13308":
            case "13309":
            case "13310":
            case "13311":
            case "13312":
            case "13313":
            case "13314":
            case "13315":
            case "13319":
            case "13326":
            case "13328":
            case "13329":
            case "13335":
            case "13336":
            case "13337":
            case "13338":
            case "13340":
            case "13428":
            case "13450":
            case "13455":
            case "13456":
            case "13457":
            case "13458":
            case "13459":
            case "13460":
            case "13501":
            case "13502":
            case "13503":
            case "13504":
            case "13505":
            case "13506":
            case "13701":
            case "13702":
            case "13703":
            case "13704":
            case "13800":
            case "13801":
            case "13802":
            case "13803":
            case "14004":
            case "15000":
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true only for "13506". Null or empty ids return false.
     */
    public static boolean isOverWrittenEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return false;
        }
        switch (eventId) {
            case "13506":
                return true;
            default:
                return false;
        }
    }

    /**
     * The thread runs until it finds the queue empty at the loop check. Events queued after that
     * point are not sent by this thread. Queued events are posted with the last argument true,
     * while direct sends in recordEvent pass false.
     */
    private static void sendCacheEvent() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!eventQueue.isEmpty()) {
                    // Until the server info is initialised, the loop repeats this check without
                    // removing any event from the queue.
                    if (httpCountly == null || !httpCountly.isServerInfoInited()) {
                        continue;
                    }

                    Map segmentation = eventQueue.poll();
                    if (segmentation == null) {
                        continue;
                    }
                    httpCountly.postEventData("HMCPAndroidEvent", segmentation, 1, true);
                    LogUtils.e(TAG, segmentation.toString());
                    try {
                        // Spaces posts 50 ms apart, so draining 100 cached events takes at least 5
                        // seconds.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {

                    }
                }
            }
        }).start();
    }

    /**
     * Queues up to 100 stored rows, newest first, each as a map parsed from its JSON. Does nothing
     * when no disk policy is set or the read returns null or an empty list.
     */
    private static void sendDiskEvent() {
        if(null==countlyDiskPolicy){
            return;
        }
        List<CountlyDBInfo> countlyDBInfoList = countlyDiskPolicy.getDiskCacheEvent();
        if (null != countlyDBInfoList && !countlyDBInfoList.isEmpty()) {
            LogUtils.i(TAG, "===sendDBEvent==" + countlyDBInfoList.size());
            for (CountlyDBInfo countlyDBInfo : countlyDBInfoList) {
                LogUtils.i(TAG, "===sendDBEvent==" + countlyDBInfo.json);
                Map segmentation = (Map) JsonUtil.parse(countlyDBInfo.json);
                // Overwriting these keys with the row's columns keeps the recording time and gives
                // the map the same eventID/timeStamp pair that deleteDiskCacheEvent later uses to
                // find the row.
                segmentation.put("timeStamp", countlyDBInfo.timeStamp);//将发送时间改为记录时间
                segmentation.put("eventID", countlyDBInfo.eventId);
                eventQueue.add(segmentation);
            }
        }
    }

    /**
     * A single worker thread, so the database tasks submitted above run one at a time in
     * submission order.
     */
    static ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Does nothing while reporting is disabled. Otherwise it builds the event map, posts it at
     * once if started, queues it if not started and the id qualifies for caching, and drops it in
     * every other case. Empty values are left out of the map rather than sent as empty strings.
     */
    public static void recordEvent(final String eventId, final String eventData, final long timeStamp) {
        if (!sIsReport) {
            LogUtils.d(TAG, "recordEvent sIsReport is false, no data report,return!! eventId = " + eventId);
            return;
        }

        LogUtils.i(TAG, "===recordEvent==" + eventId);

        String timestampMs;
        // A timestamp of 0 means "use the current time in ms". For example, 1234 gives "1234",
        // while 0 gives the current currentTimeMillis value as a string.
        if (timeStamp != 0) {
            timestampMs = timeStamp + "";
        } else {
            timestampMs = System.currentTimeMillis() + "";
        }

		Map<String, Object> map = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(eventId)) {
			map.put("eventID", eventId);
		}
		if (!TextUtils.isEmpty(timestampMs)) {
			map.put("timeStamp", timestampMs);
		}
		if (!TextUtils.isEmpty(mDeviceID)) {
			map.put("deviceID", mDeviceID);
		}
		if (!TextUtils.isEmpty(mCloudID)) {
			map.put("cloudID", mCloudID);
		}
		if (!TextUtils.isEmpty(mAccessKey)) {
			map.put("accessKeyId", mAccessKey);
		}
		if (!TextUtils.isEmpty(mNetworkType)) {
			map.put("networkType", mNetworkType);
		}
		if (!TextUtils.isEmpty(mNetStatus)) {
			map.put("netStatus", mNetStatus);
		}
		if (!TextUtils.isEmpty(mChannelId))
            map.put("channel", mChannelId);
        if (!TextUtils.isEmpty(eventData)) {
            // Carriage returns and line feeds become spaces, so "a\nb" is sent as "a b".
            map.put("eventData", eventData.replace("\r", " ").replace("\n", " "));
        }
        if (!TextUtils.isEmpty(mExtraId)) {
            map.put("extraId", mExtraId);
        }
        // The constant is converted to a string before the emptiness check.
        String type = "" + Constants.ANDROID_TYPE;
        if (!TextUtils.isEmpty(type)) {
            map.put("key", type);
        }
        if (!TextUtils.isEmpty(mUID)) {
            // The uid is sent Base64-encoded through StringUtils, not as the raw value.
            map.put("uid", StringUtils.encodeToBase64String(mUID));
        }
        if (!TextUtils.isEmpty(mServerTimestamp)) {
            map.put("serverTimestamp", mServerTimestamp);
        }
        if (!TextUtils.isEmpty(mTransid)) {
            // The ".seq" suffix is added only when mSEQ is positive.
            map.put("clientTransId", mTransid + (mSEQ > 0 ? "." + mSEQ : ""));
        }
        // getExtension builds a new object on each call, and it is attached only when it has at
        // least one key.
        JSONObject extensions = getExtension();
        if (extensions != null && extensions.length() > 0) {
            map.put("extension", extensions);
        }

        // A failed post is only logged. The event is neither queued nor stored here.
        if (mStart) {
            try {
                LogUtils.i(TAG, "===recordEvent==" + eventId + "==clientTransId==" + map.get("clientTransId") + "==serverTimestamp==" + mServerTimestamp + "==timeStamp==" + timestampMs + "==did==" + mDeviceID + "==cid==" + mCloudID + "==accessKey==" + mAccessKey + "==networkType==" + mNetworkType + "==netStatus==" + mNetStatus + "==channel id=="+"==extension=="+ extensions + mChannelId + "==extra id==" + mExtraId + "==uid==" + mUID+"==eventData=="+eventData);
                httpCountly.postEventData("HMCPAndroidEvent", map, 1, false);
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        } else if (allowCache && isCacheEvent(eventId)) {
            // The queued event waits for the drain thread that init starts.
            eventQueue.add(map);
        }
    }

    /**
     * These overloads pass timestamp 0, so the current time is used. An int value is sent as its
     * decimal string, for example 5 becomes "5".
     */
    public static void recordEvent(String eventId, int value) {
        recordEvent(eventId, value + "", 0);
    }

    public static void recordEvent(String eventId, String eventData) {
        recordEvent(eventId, eventData, 0);
    }

    public static void recordEvent(String eventId) {
        recordEvent(eventId, null);
    }

    /**
     * Gates recordCheckErrorCodeEvent; while false, those calls record nothing.
     */
    public static boolean isCheckErrorCode = false;

    public static void recordCheckErrorCodeEvent(String errorCode, String checkInfo) {
        if (isCheckErrorCode) {
            recordEvent(errorCode, checkInfo);
            LogUtils.d("recordCheckErrorCodeEvent", "errorCode :" + errorCode + " checkInfo : " + checkInfo);
        }
    }

    /**
     * URL-encodes the message as UTF-8, then records it under id 12200. If encoding throws, for
     * example on a null message, a fixed text is recorded instead.
     */
    public static void recordErrorEvent(String errorMsg) {
        try {
            String errorMsgEncode = URLEncoder.encode(errorMsg, "utf-8");
            if (!TextUtils.isEmpty(errorMsgEncode)) {
                // Removes every encoded double quote. For example, say "hi" encodes to
                // say+%22hi%22 and is sent as say+hi.
                errorMsgEncode = errorMsgEncode.replaceAll("%22", "");
            }
            recordEvent("12200", errorMsgEncode);
        } catch (Exception ex) {
            recordEvent("12200", "URLEncoder.encode.error");
        }
    }

    /**
     * Sends the message without URL encoding, under the same id 12200.
     */
    public static void recordErrorEventRaw(String errorMsg) {
        try {
            recordEvent("12200", errorMsg);
        } catch (Exception ex) {
            recordEvent("12200", "URLEncoder.encode.error");
        }
    }

    /**
     * 停止数据上报
     * 清空本地上报数据库事件，移除队列缓存
     */
    private static void stopDataReportAndClearCache() {

        // Runs on the caller's thread, not on the executor. unInit runs first so that nothing more
        // is posted or queued before the resend manager stops and stored rows are removed.
        unInit();

        //清空失败的事件上报
        CountlyResendFailEventsManager.getInstance().stopResend();

        //清空本地的cache数据
        if (null == countlyDiskPolicy) {
            return;
        }
        // The read returns at most 100 rows, so one pass deletes at most 100 stored events.
        List<CountlyDBInfo> countlyDBInfoList = countlyDiskPolicy.getDiskCacheEvent();
        if (null != countlyDBInfoList && !countlyDBInfoList.isEmpty()) {
            LogUtils.i(TAG, "===stopDataReportAndClearCache==" + countlyDBInfoList.size());
            for (CountlyDBInfo countlyDBInfo : countlyDBInfoList) {
                countlyDiskPolicy.deleteDiskCacheEvent(countlyDBInfo);
            }
        }
    }

    /**
     * Acts only when started: it empties the queue, clears mStart so later events may be queued
     * again, and unregisters the RTC callback. A second call does nothing.
     */
    public static void unInit() {
        LogUtils.i(TAG, "==unInit===");
        //清除埋点池队列
        if (mStart) {
            clearCache();
            mStart = false;
            RtcCountlyUtil.unInit();
        }
    }

    /**
     * 更新数据上报标识.
     */
    public static void updateDataReportEnable(boolean isEnable) {
        // Passing true only lets recordEvent run again; it does not restart the drain thread or
        // the resend manager. Passing false also stops reporting and deletes stored rows.
        LogUtils.d(TAG, "updateDataReportIsEnable isEnable = " + isEnable);
        sIsReport = isEnable;
        if (!sIsReport) {
            stopDataReportAndClearCache();
        }
    }

    /**
     * Builds a new object on every call from two fixed version strings and the values given to
     * setAppInfo. JSON errors are logged, and whatever keys were added before the error are still
     * returned.
     */
    private static JSONObject getExtension() {
        JSONObject extensions = new JSONObject();
        try {
            //1. sdkVersion
            String sdkVersaion = "master-7.23-94b46a8f";
            if (!TextUtils.isEmpty(sdkVersaion)) {
                extensions.put("sdkVersion", sdkVersaion);
            }
            //2. pkgName
            if (!TextUtils.isEmpty(pkgName)) {
                extensions.put("pkgName", pkgName);
            }
            //3,apppChannel
            if (!TextUtils.isEmpty(appChannel)) {
                extensions.put("appChannel", appChannel);
            }
            //4.webrtcSdkVersion
            String webrtcSdkVersion = "3.0.2.5.3649088.09261743";
            if (!TextUtils.isEmpty(webrtcSdkVersion)) {
                extensions.put("webrtcSdkVersion",webrtcSdkVersion);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return extensions;
    }

}
