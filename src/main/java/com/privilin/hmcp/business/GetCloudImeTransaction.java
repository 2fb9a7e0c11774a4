/*
 * Asks the cloud instance for its input-method type over the instance WebSocket and reports the
 * answer to every waiting GetCloudIMECallback. getCloudImeType registers the callback, checks its
 * inputs, sends a GetCloudIMEMessage and starts the timer. The reply goes to
 * parseGetCloudImeTypeMessage, which cancels the timer and maps the imeType field to a result.
 * Without a reply, GetCloudImeTimerTask reports a timeout, and cancelGetCloudImeTypeTask ends an
 * open request with a caller-given reason. Every outcome passes through getCloudImeTypeCallback,
 * which fans out to all callbacks currently in the list.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privilin.hmcp.beans.GetCloudIMEMessage;
import com.privilin.hmcp.beans.GetCloudImeCallbackResult;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取云端输入法类型
 */
public class GetCloudImeTransaction extends BaseTransaction {
    private final String TAG = "GetCloudImeTransaction";

    /**
     * callbacks waiting for the cloud ime type
     */
    private final CopyOnWriteArrayList<GetCloudIMECallback> callbackList;

    public GetCloudImeTransaction(@NonNull Context context) {
        super(context, "GetCloudImeTransaction");
        // Copy-on-write lets callbacks be removed through removeCallback while
        // getCloudImeTypeCallback is iterating over the list.
        callbackList = new CopyOnWriteArrayList<>();
    }

    @Override
    public BaseTimerTask createTask() {
        // Supplies GetCloudImeTimerTask, whose run reports a timeout failure.
        return new GetCloudImeTimerTask();
    }

    public class GetCloudImeTimerTask extends BaseTimerTask {
        @Override
        public void run() {
            // A task whose cancel flag is already set reports nothing.
            if (cancel) {
                return;
            }
            // The report carries the timeout in milliseconds, e.g. 5 seconds gives 5000.
            CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(
                new ReportTimer("GetCloudImeTransaction", Integer.toString(hashCode()),
                    mTimeOutSeconds * 1000L, false, ReportTimer.Action.EXECUTE)));
            getCloudIMETypeTimeout();
        }
    }

    /**
     * Get type processing timeout
     */
    private void getCloudIMETypeTimeout() {
        LogUtils.d(TAG, "getCloudImeType timeout");
        // A timeout is reported as a failure (result 0) with the configured seconds, e.g.
        // "getCloudImeType TimeOut: 5".
        GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
        result.result = 0;
        result.setMessage(new StringBuffer().append("getCloudImeType TimeOut: ").append(mTimeOutSeconds).toString());
        getCloudImeTypeCallback(result);
        mTask = null;
    }


    /**
     * Cancel access to cloud input type of task
     * @param reason 取消原因，回调给上层
     */
    public void cancelGetCloudImeTypeTask(final String reason) {
        // Only an open request is cancelled and reported; with none open, the reason is dropped
        // silently.
        if (isTaskOpen()) {
            cancelTimerTask();
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(reason);
            getCloudImeTypeCallback(result);
        }
    }

    /**
     * Get cloud input type. If a request is already running, a failure result is called back directly;
     * otherwise the request is sent over ws and a timeout task is started.
     * @param callback GetCloudIMECallback callback interface
     * @param imeConfig imeConfig input method configuration information
     * @param webSocket webSocket used to send the request
     */
    public void getCloudImeType(final GetCloudIMECallback callback, final IMEConfig imeConfig, final IWebSocket webSocket) {
        LogUtils.d(TAG, "start getCloudImeType");
        CountlyUtil.recordEvent("12709");

        if (callback == null) {
            CountlyUtil.recordErrorEvent("getCloudImeType Parameter not valid");
            return;
        }

        LogUtils.d(TAG, "add " + callback);
        // The callback is registered before any check, so it stays in the list and receives this
        // and later results even when the request fails early; callers drop it with
        // removeCallback.
        callbackList.add(callback);

        // No second request is started while one is open; every registered callback, including
        // those waiting on the running request, gets this failure at once.
        if (isTaskOpen()) {
            LogUtils.d(TAG, "getCloudImeType is running");
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(new StringBuffer().append("getCloudImeType is running").toString());
            getCloudImeTypeCallback(result);
            return;
        }

        if (imeConfig == null || webSocket == null) {
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(new StringBuffer().append("webSocketManager is null: ").append(webSocket == null)
                .append("; ").append("imeConfig is null: ").append(imeConfig == null).toString());
            getCloudImeTypeCallback(result);
            return;
        }

        // The timeout is read only after imeConfig is known to be non-null.
        mTimeOutSeconds = imeConfig.getSwitchIMEAckTimeout();
        WebSocketManager.WebSocketType wsType = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        // The instance server socket is used both for the connection check and for the send.
        boolean isActive = webSocket.isConnect(wsType);

        if (!isActive) {
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(
                new StringBuffer().append("ws server is not active").append("ws server connected: ").append(isActive)
                    .toString());
            getCloudImeTypeCallback(result);
            return;
        }

        String msg = new GetCloudIMEMessage().toString();
        webSocket.sendTextMessage(wsType, msg);
        // The timer starts only after the request is sent; the reply path cancels it.
        startTimerTask();
    }

    public void removeCallback(GetCloudIMECallback callback) {
        if (callbackList.isEmpty()) {
            return;
        }
        // Logs whether the callback was actually present.
        boolean test = callbackList.remove(callback);
        LogUtils.d(TAG, callback + " remove " + test);
    }

    /**
     * Get input method type results
     */
    public void getCloudImeTypeCallback(GetCloudImeCallbackResult result) {
        LogUtils.d(TAG, "end getCloudImeType result: " + result.getMessage());
        CountlyUtil.recordEvent("12710", result.getMessage());
        // Every callback gets the same result; imeType is set only by the success branch of
        // parseGetCloudImeTypeMessage.
        for (GetCloudIMECallback callback : callbackList) {
            callback.getCloudImeResult(result.result, result.imeType);
        }
    }

    /**
     * parsing get Cloud Ime Type Message
     * Get type ack parsing message
     */
    public void parseGetCloudImeTypeMessage(final String message) {
        LogUtils.d(TAG, "parse getCloudImeType message: " + message);
        // The timer is cancelled before any check, so even an empty or malformed reply ends the
        // timeout.
        cancelTimerTask();
        if (TextUtils.isEmpty(message)) {
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(new StringBuffer().append("payload null cannot parse").toString());
            getCloudImeTypeCallback(result);
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            // json parsing error, take the value 0 callback as a failure
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(
                new StringBuffer().append("ack parse error; ").append("payload: ").append(message).toString());
            getCloudImeTypeCallback(result);
            return;
        }

        // A missing field gives null, which matches none of the known values and falls to the
        // unknown-result branch.
        String imeType = jsonObject.optString("imeType", null);
        if (TextUtils.equals(imeType, "error")) {
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(new StringBuffer().append("rom getCloudImeType error").toString());
            getCloudImeTypeCallback(result);
        } else if (TextUtils.equals(imeType, "cloud_ime")
            || TextUtils.equals(imeType, "local_ime")) {
            // Example: {"imeType":"cloud_ime"} gives result 1 and imeType 0, while "local_ime"
            // gives result 1 and imeType 1.
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 1;
            // type 1->terminal input method 0->cloud input method
            result.imeType = TextUtils.equals(imeType, "cloud_ime") ? 0 : 1;
            result.setMessage(
                new StringBuffer().append("rom getCloudImeType success,").append("type:").append(imeType).toString());
            getCloudImeTypeCallback(result);
        } else {
            GetCloudImeCallbackResult result = new GetCloudImeCallbackResult();
            result.result = 0;
            result.setMessage(new StringBuffer().append("rom getCloudImeType unknown result").toString());
            getCloudImeTypeCallback(result);
        }
    }


}
