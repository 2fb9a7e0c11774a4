package com.privilin.hmcp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CheckCloudServiceResult;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.OnGameIsAliveListener;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the SDK: init with the app's access key and channel (checked by the service),
 * then the session-wide answers the views read (cloud id, picture qualities).
 */
public class HmcpManager {
    private static final String TAG = "HmcpManager";

    /**
     * Bundle keys that init reads the access key and the channel from.
     */
    public static final String ACCESS_KEY_ID = "accessKeyId";
    public static final String CHANNEL_ID = "channelId";
    /**
     * Sent to the service with the configure request and returned by getSDKVersion.
     */
    public static final String SDK_VERSION = "3.2.1";

    /** Set once the service accepted the access key. */
    public static boolean INIT_SUCCESS = false;

    /**
     * volatile, so the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile HmcpManager sInstance;
    /**
     * Starts empty; each successful configure replaces it with the list the service sent.
     */
    private static List<ResolutionInfo> sResolutionDatas = new ArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mAccessKeyId;
    private String mChannelId;
    /**
     * Empty, not null, until a configure succeeds.
     */
    private String mCloudId = "";
    /** "WEBRTC" unless the play view fell back to "RTMP". */
    private volatile String mStreamType = "WEBRTC";
    /** The renderer the service configures: 1 a SurfaceView, 2 a TextureView. */
    private volatile int mVideoViewType = 1;
    /**
     * ARM unless the service names x86.
     */
    private volatile com.privilin.hmcp.beans.GameArchitectureType mGameArchitectureType = com.privilin.hmcp.beans.GameArchitectureType.ARM;

    private HmcpManager() {
    }

    public static HmcpManager getInstance() {
        if (sInstance == null) {
            synchronized (HmcpManager.class) {
                if (sInstance == null) {
                    sInstance = new HmcpManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Checks the context and access key before any request; on failure INIT_SUCCESS is cleared and
     * listener.fail gets the reason. Calling init again replaces the keys and asks the service
     * again.
     */
    public void init(Bundle bundle, Context context, final OnInitCallBackListener listener) {
        String accessKeyId = bundle != null ? bundle.getString(ACCESS_KEY_ID) : null;
        String channelId = bundle != null ? bundle.getString(CHANNEL_ID) : null;
        if (context == null || TextUtils.isEmpty(accessKeyId)) {
            INIT_SUCCESS = false;
            if (listener != null) {
                listener.fail(context == null ? "context is null" : "accessKeyId is empty");
            }
            return;
        }
        // Keeps the application context when there is one, so an Activity passed in is not held by
        // this singleton.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAccessKeyId = accessKeyId;
        // A missing channel becomes "", so the request and the report fields never carry null.
        mChannelId = channelId == null ? "" : channelId;
        LogUtils.i(TAG, "init accessKeyId=" + accessKeyId + " channelId=" + mChannelId);
        HmcpRequest.getInstance(mContext).requestConfigure(mAccessKeyId, mChannelId, SDK_VERSION,
                new HmcpRequestManager.ConfigureCallback() {
                    @Override
                    public void onConfigured(String cloudId, List<ResolutionInfo> resolutions, int videoViewType, String architecture) {
                        // Any other view type is ignored and the previous value stays (1 at
                        // first).
                        if (videoViewType == 1 || videoViewType == 2) {
                            mVideoViewType = videoViewType;
                        }
                        // Case-insensitive, so "X86" counts too; anything else, null included,
                        // gives ARM.
                        mGameArchitectureType = "x86".equalsIgnoreCase(architecture)
                                ? com.privilin.hmcp.beans.GameArchitectureType.X86
                                : com.privilin.hmcp.beans.GameArchitectureType.ARM;
                        // Stored before INIT_SUCCESS is set, so a caller who sees success finds
                        // the cloud id and resolutions already in place.
                        mCloudId = cloudId;
                        sResolutionDatas = resolutions;
                        // the session's messages to the instance and its reports carry these
                        CountlyUtil.mAccessKey = mAccessKeyId;
                        CountlyUtil.mChannelId = mChannelId;
                        CountlyUtil.mCloudID = cloudId;
                        // listener.success runs only after this, so it may call checkPlayingGame
                        // at once.
                        INIT_SUCCESS = true;
                        if (listener != null) {
                            listener.success();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed configure clears INIT_SUCCESS even after an earlier success;
                        // the fields stored by that earlier run stay.
                        INIT_SUCCESS = false;
                        if (listener != null) {
                            listener.fail(message);
                        }
                    }
                });
    }

    /** Asks the service which of the user's sessions are still running, so one can be resumed. */
    public void checkPlayingGame(UserInfo userInfo, final OnGameIsAliveListener listener) {
        // With no listener there is nowhere to send the answer, so no request is made.
        if (listener == null) {
            return;
        }
        // Before a successful init there is no context or access key to send.
        if (!INIT_SUCCESS || mContext == null) {
            listener.fail("sdk not initialized");
            return;
        }
        HmcpRequest.getInstance(mContext).checkPlayingCid(mAccessKeyId, userInfo, new HmcpRequestManager.CheckCallback() {
            @Override
            public void onResult(CheckCloudServiceResult result) {
                listener.success(result.channelInfoList);
            }

            @Override
            public void onFail(String message) {
                listener.fail(message);
            }
        });
    }

    /**
     * Any value but "RTMP", null included, counts as RTC.
     */
    public boolean isRtcStream() {
        return !"RTMP".equals(mStreamType);
    }

    /** Called by the play view when it switches between WEBRTC and RTMP streaming. */
    public void setStreamType(String streamType) {
        this.mStreamType = streamType;
    }

    public int getVideoViewType() {
        return mVideoViewType;
    }

    public com.privilin.hmcp.beans.GameArchitectureType getGameArchitectureType() {
        return mGameArchitectureType;
    }

    public String getCloudId() {
        return mCloudId;
    }

    public static List<ResolutionInfo> getResolutionDatas() {
        return sResolutionDatas;
    }

    /** 1 when the app lets the SDK send its report events (the default), else 0. */
    public int getDataReportStatus(Context context) {
        // With no context the default applies: reporting allowed.
        if (context == null) {
            return 1;
        }
        // Reads the private "hmcp_config" preferences; an unset key gives 1.
        return context.getSharedPreferences("hmcp_config", Context.MODE_PRIVATE).getInt("dataReportStatus", 1);
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public String getAccessKeyId() {
        return mAccessKeyId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public Context getContext() {
        return mContext;
    }

    /** Pings the stream's host (times probes of size bytes); the result goes to the report events. */
    public void doNetPing(String host, int times, int size, com.privilin.hmcp.utils.ping.PingManager.OnPingListener listener) {
        com.privilin.hmcp.utils.ping.PingManager.getInstance().ping(host, times, size, listener);
    }

    /** Traces the route to the host of the stream URL, up to maxHops hops. */
    public void doTraceRoute(Context context, String url, int maxHops, com.privilin.hmcp.utils.ping.PingManager.OnPingListener listener) {
        // A null url is parsed as "", which has no host. The trace is then skipped and the
        // listener is not called.
        String host = android.net.Uri.parse(url == null ? "" : url).getHost();
        if (host == null || host.isEmpty()) {
            return;
        }
        com.privilin.hmcp.utils.ping.PingManager.getInstance().traceRoute(host, maxHops, listener);
    }
}
