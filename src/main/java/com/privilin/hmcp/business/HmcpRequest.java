package com.privilin.hmcp.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's requests to the cloud-game service. Every request is a JSON POST to
 * Constants.SERVICE_URL carrying its RequestConstant tag as "action"; the service answers
 * {"code": 0, "msg": "...", "data": {...}}, any other code being a refusal.
 */
public abstract class HmcpRequest implements RequestConstant {
    private static final String TAG = "HmcpRequest";
    /**
     * There is one shared manager per process. volatile lets the double-checked locking in
     * getInstance publish it fully built.
     */
    private static volatile HmcpRequestManager sInstance;

    protected final Context mContext;
    protected final IHttp mHttp;
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Set once the session was stopped: no keep-alive is asked for after that. */
    public volatile boolean isStopPlay;

    protected HmcpRequest(Context context) {
        // The application context is kept so the shared instance does not hold an Activity. The
        // given context is used only when it has none.
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mHttp = new HttpVolleyImpl(mContext, 1024 * 1024);
    }

    /**
     * This returns the single HmcpRequestManager. The first caller's context builds it, and later
     * contexts are ignored.
     */
    public static HmcpRequestManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HmcpRequest.class) {
                if (sInstance == null) {
                    sInstance = new HmcpRequestManager(context);
                }
            }
        }
        return sInstance;
    }

    /** Answer of one service request: data on code 0, else the service's or the transport's error. */
    public interface ServiceCallback {
        void onData(JSONObject data);

        void onFail(int code, String message);
    }

    /** The cloud id the service gave this app at init (request 11080). */
    public String getCloudId() {
        return com.privilin.hmcp.HmcpManager.getInstance().getCloudId();
    }

    /** The stream stopped: the answers of requests still running go nowhere. */
    public void resetListeners() {
        mHttp.clear();
    }

    /** A stream URL is being opened (name, url, start time): kept for the start report. */
    public void setStartNetData(String name, String url, long startTime) {
        // This is sent as event 12040 with one comma-joined string: name, url, start time.
        com.privilin.hmcp.countly.CountlyUtil.recordEvent("12040", name + "," + url + "," + startTime);
    }

    /** A stream URL opened or failed (name, result, error, start time): reported with the time taken. */
    public void setResultNetData(String name, String result, String error, long startTime) {
        // Elapsed time is measured now, and a startTime of 0 or less reports 0. For example, a
        // start 1500 ms ago ends the string with ",1500".
        com.privilin.hmcp.countly.CountlyUtil.recordEvent("12041", name + "," + result + "," + error + ","
                + (startTime > 0 ? System.currentTimeMillis() - startTime : 0));
    }

    /** Request 13080: keep the instance alive for timeMs while files are being downloaded. */
    public void requestStartForceKeepAlive(String cid, long timeMs, final com.privilin.hmcp.listeners.OnForceKeepAliveListener listener) {
        JSONObject params = new JSONObject();
        // put throws only for a null name or a NaN or infinite number, and neither can occur here,
        // so the catch stays empty.
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("cid", cid);
            params.put("keepAliveTime", timeMs);
        } catch (JSONException ignored) {
        }
        postKeepAlive(CLOUD_PLAYER_REQUEST_TAG_START_FORCE_KEEP_ALIVE, params, listener);
    }

    /** Request 13090: the forced keep-alive is no longer needed. */
    public void requestStopForceKeepAlive(String cid, final com.privilin.hmcp.listeners.OnForceKeepAliveListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("accessKeyId", com.privilin.hmcp.HmcpManager.getInstance().getAccessKeyId());
            params.put("cid", cid);
        } catch (JSONException ignored) {
        }
        postKeepAlive(CLOUD_PLAYER_REQUEST_TAG_STOP_FORCE_KEEP_ALIVE, params, listener);
    }

    /**
     * Both outcomes go to the same listener: the data as text on success, the message on failure.
     * A null listener drops both.
     */
    private void postKeepAlive(String tag, JSONObject params, final com.privilin.hmcp.listeners.OnForceKeepAliveListener listener) {
        post(tag, params, new ServiceCallback() {
            @Override
            public void onData(JSONObject data) {
                if (listener != null) {
                    listener.onKeepAlive(true, data.toString());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (listener != null) {
                    listener.onKeepAlive(false, message);
                }
            }
        });
    }

    protected void post(final String tag, JSONObject params, final ServiceCallback callback) {
        try {
            // The tag is added to the caller's own params object, so reusing that object for
            // another tag overwrites "action".
            params.put("action", tag);
        } catch (JSONException e) {
            LogUtils.e(TAG, "bad params for " + tag, e);
        }
        LogUtils.d(TAG, "request " + tag + " -> " + Constants.SERVICE_URL);
        mHttp.post(new RequestWrapper(Constants.SERVICE_URL, params, tag), new OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // A missing code reads as -1, so an answer without one counts as a refusal.
                int code = response.optInt("code", -1);
                if (code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // Code 0 without a data object still reaches onData, with an empty object, so
                    // callbacks never receive null.
                    callback.onData(data != null ? data : new JSONObject());
                } else {
                    // The service's msg is used, or a text naming the tag and code when msg is
                    // absent.
                    callback.onFail(code, response.optString("msg", "request " + tag + " failed, code " + code));
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    onSuccess(new JSONObject(response));
                } catch (JSONException e) {
                    callback.onFail(HttpVolleyImpl.ERROR_JSON_CODE, "bad answer to " + tag);
                }
            }

            @Override
            public void onError(int responseCode, int errorCode, String message) {
                LogUtils.e(TAG, "request " + tag + " error " + responseCode + "/" + errorCode + ": " + message);
                // Only the transport's errorCode reaches the callback; the HTTP responseCode is
                // only logged.
                callback.onFail(errorCode, message);
            }
        });
    }
}
