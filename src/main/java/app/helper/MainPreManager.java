/*
 * Prefetches data during the splash screen and keeps it on one lazily created instance.
 * prepareSplash starts the user-agent and device-id chain and forces a home-tab request;
 * loadHomeTabs later serves cached tabs or rejoins an in-flight request. The device-id chain reads
 * a WebView user agent, asks for the public IP and submits both once. A two-second timeout ensures
 * a slow IP lookup still leads to a single submission.
 */
package app.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.a3733.cwbgamebox.bean.BeanGameClassName;
import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanMedium;
import com.a3733.pccloud.bean.BeanHomeTab;

import java.util.HashMap;
import java.util.List;

import api.CloudApi;
import api.ResponseCallback;
import app.settings.IndexConfig;
import app.settings.PrefsManager;
import callback.ResultCallback;
import http.IpCallback;

/**
 * 负责在 Splash 页面期间预拉取配置数据。
 */
public class MainPreManager {

    public static MainPreManager getInstance() {
        return Inner.instance;
    }

    /**
     * The holder class is initialized on first access through getInstance, giving one shared
     * instance without explicit locking.
     */
    public static final class Inner {
        public static final MainPreManager instance = new MainPreManager();
    }

    public String userAgent;
    public BeanGameClassName gameClassName;
    /**
     * Tracks in-flight requests by name; only "getHomeTabList" is used here.
     */
    public final HashMap<String, Boolean> requestFlags = new HashMap<>();
    public List<BeanHomeTab.DataBean> homeTabs;
    // 防止重复拉取 medium 设置
    public boolean mediumRequested = false;
    public ResultCallback<List<BeanHomeTab.DataBean>> homeTabCallback;

    public BeanGameClassName getGameClassName() {
        return gameClassName;
    }

    /**
     * 发起或复用首页导航栏配置请求。
     *
     * @param activity  请求上下文
     * @param forceRefresh 是否强制刷新
     * @param callback 结果回调
     */
    public void loadHomeTabs(Activity activity, boolean forceRefresh, ResultCallback<List<BeanHomeTab.DataBean>> callback) {
        // The callback is stored before any check. A call made while a request is in flight
        // therefore replaces the earlier callback and receives that request's result.
        homeTabCallback = callback;
        boolean requesting = Boolean.TRUE.equals(requestFlags.get("getHomeTabList"));
        if (requesting) {
            return;
        }
        // Cached tabs are returned without a request only when refresh is not forced and a
        // callback exists. With a null callback the request is sent anyway.
        if (!forceRefresh && !ListUtils.isNullOrEmpty(homeTabs)) {
            if (homeTabCallback != null) {
                homeTabCallback.onResult(homeTabs);
                return;
            }
        }
        requestFlags.put("getHomeTabList", true);
        CloudApi.getInstance().requestHomeTabs(activity, new ResponseCallback<BeanHomeTab>() {
            @Override
            public String getCacheKey() {
                return "getUpHomeTabList";
            }

            @Override
            public void onSuccess(BeanHomeTab bean) {
                if (bean != null) {
                    homeTabs = bean.getData();
                    if (homeTabCallback != null) {
                        homeTabCallback.onResult(bean.getData());
                    }
                }
                // The flag is cleared on success or error, even when the bean is null, so the next
                // call can request again.
                requestFlags.put("getHomeTabList", false);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestFlags.put("getHomeTabList", false);
            }
        });
    }

    /**
     * 在 Splash 阶段拉取初始化配置。
     */
    public void prepareSplash(Activity activity) {
        loadUserAgent(activity);
        Log.e(TAG, "onSplashPreHandle");
        // Forcing refresh with a null callback fills the cache for later callers, and it also
        // replaces any callback stored before.
        loadHomeTabs(activity, true, null);
    }

    public final void loadUserAgent(Activity activity) {
        if (IndexConfig.getInstance().isAccessMediumIo()) {
            try {
                // Posting to the decor view runs the block on the main thread, where the WebView
                // is created.
                activity.getWindow().getDecorView().post(()->{
                    try {
                        WebView webView = new WebView(App.Companion.getContext());
                        userAgent = webView.getSettings().getUserAgentString();
                        webView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The timeout is armed before the IP request, so whichever comes first, the IP
                    // callback or the two-second message, triggers fetchMediumDeviceId.
                    timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
                    CloudApi.getInstance().requestPublicIp(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), new IpCallback() {
                        @Override
                        public void onSuccess(String ip) {
                            fetchMediumDeviceId(ip);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            fetchMediumDeviceId(null);
                        }
                    });
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final String TAG = "MainPreManager";
    public static final int MSG_TIMEOUT = 1;
    public static final long TIMEOUT_MS = 2_000L;

    /**
     * Built with the no-argument Handler constructor, it is bound to the looper of the thread that
     * creates the singleton.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == MSG_TIMEOUT) {
                    fetchMediumDeviceId(null);
                    Log.e("submitMediumActivity", "4");
                }
            }
        }
    };

    public final void fetchMediumDeviceId(String ip) {
        // Cancelling the pending timeout and checking mediumRequested means only the first caller
        // sends the request. The later of the IP callback and the timeout returns here.
        timeoutHandler.removeMessages(MSG_TIMEOUT);
        if (mediumRequested) {
            return;
        }
        // The flag is set before the request and never reset, so a failed request is not retried
        // while this instance lives.
        mediumRequested = true;
        CloudApi.getInstance().requestMedium(com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                ip, userAgent, new ResponseCallback<BeanMedium>() {
            @Override
            public void onSuccess(BeanMedium bean) {
                if (bean != null && bean.getData() != null) {
                    // Only a non-null data bean updates the stored device id; errors are ignored.
                    PrefsManager.getInstance().setMediumDeviceId(bean.getData().getMedium_device_id());
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

    public final void loadGameClassName(Activity activity) {
        CloudApi.getInstance().requestGameClassNames(activity, new ResponseCallback<BeanGameClassName>() {
            @Override
            public void onSuccess(BeanGameClassName bean) {
                // Stored as delivered, even if null, and read through getGameClassName.
                gameClassName = bean;
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }

}
