/*
 * Sends the device's screen orientation to the server over the WebSocket and resends it until a
 * reply arrives or the configured delays run out. sendData and receivePayload only post work onto
 * a private HandlerThread, so building, sending, parsing and timeout handling run on that one
 * thread. A send maps the Surface rotation to a side code, wraps it in a JSON message and arms a
 * single shared TimeoutTrigger. Each expiry resends the same text and re-arms the trigger with the
 * config's next delay, and a reply of the matching type cancels it. Without setConfig nothing is
 * retried, and release ends the thread.
 */
package com.privilin.hmcp.business.display;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;

import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.ws.HmScreenOrientation;
import com.privilin.hmcp.business.display.ws.HmScreenOrientationBaseMsg;
import com.privilin.hmcp.business.display.ws.HmScreenOrientationResult;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送数据、接收数据，数据处理
 */
public class DataProcessor implements TimeoutListener<String> {

    private static final String TAG = HmScreenMonitor.TAG;

    /**
     * Worker thread whose Looper backs handler; it is started in the constructor and quit in
     * release.
     */
    private HandlerThread handlerThread;

    /**
     * Null after release; sendData and receivePayload check it and return early, which is how a
     * released instance ignores later calls.
     */
    private Handler handler;

    /**
     * Supplies and advances the retry delays. It stays null until setConfig is called, and while
     * it is null a message is sent once with no timeout.
     */
    private HmScreenMonitorConfig config;

    private IWebSocket webSocket;

    /**
     * One Runnable is reused for every send, so at most one timeout is pending at a time; its data
     * is the exact JSON text to resend.
     */
    private TimeoutTrigger<String> timeoutTrigger;

    /**
     * 屏幕方向改变通知服务端的类型
     */
    private final static String TYPE_SCREEN_ORIENTATION = "type_screen_orientation";

    private final static String KEY_CODE = "code";
    private final static String KEY_MESSAGE = "message";

    /**
     * 超时次数达到极限
     */
    private static final int TIME_OUT_COUNTS_LIMIT = -1;

    /**
     * 字段对应的含义
     */
    private static final String KEY_TYPE = "type";

    /**
     * Side codes written into the data object: Surface.ROTATION_90 and ROTATION_270 map to 0, and
     * ROTATION_0 and ROTATION_180 map to 3.
     */
    private static final int ROM_SIDE_LANDSCAPE = 0;
    private static final int ROM_SIDE_PORTRAIT = 3;

    public DataProcessor(IWebSocket webSocket) {
        // 开启子线程
        handlerThread = new HandlerThread("ScreenMonitorHandler");
        handlerThread.start();

        // The thread must be started before this line, because HandlerThread.getLooper returns
        // null for a thread that is not yet alive.
        handler = new Handler(handlerThread.getLooper());

        this.webSocket = webSocket;

        timeoutTrigger = new TimeoutTrigger<>();
        // Each expiry comes back through onTimeout, which runs on the handler thread because the
        // trigger is always posted to handler.
        timeoutTrigger.setTimeoutListener(this);
    }

    /**
     * 取消超时触发
     */
    private void cancelTimeout() {
        // removeCallbacks drops every pending post of the trigger but does not stop one that is
        // already running. This is reached from the handler thread and, through stop, from
        // whichever thread calls stop.
        if (timeoutTrigger == null) {
            LogUtils.d(TAG, "can`t cancel timeout, cause trigger is null");
            return;
        }

        if (handler == null) {
            LogUtils.d(TAG, "can`t cancel timeout, cause handler is null");
            return;
        }

        LogUtils.d(TAG, "cancel timeout");
        handler.removeCallbacks(timeoutTrigger);
    }

    /**
     * JSON字符串转成实体类
     */
    private HmScreenOrientationResult convertToBean(String result) {
        // Null or empty input, and text that JSONObject cannot parse as an object (for example a
        // JSON array), both yield null, which the caller logs and drops.
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        HmScreenOrientationResult baseMsg = new HmScreenOrientationResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            baseMsg.type = jsonObject.optString(KEY_TYPE, null);
            // -999 marks a missing or non-numeric code, and internalParsePayload gives it its own
            // branch.
            baseMsg.code = jsonObject.optInt(KEY_CODE, -999);
            baseMsg.message = jsonObject.optString(KEY_MESSAGE, null);
        } catch (JSONException e) {
            baseMsg = null;
        }
        return baseMsg;
    }

    /**
     * 屏幕方向改变实体类转成JSON字符串
     */
    private String convertToJsonData(HmScreenOrientationBaseMsg<HmScreenOrientation> baseMsg) {
        // Every field is checked before serializing. Any failure logs the reason and returns null,
        // so nothing is sent and no timeout starts.
        if (baseMsg == null || baseMsg.data == null) {
            LogUtils.e(TAG, "can`t convert order data, cause data is null");
            return null;
        }

        if (TextUtils.isEmpty(baseMsg.bid)) {
            LogUtils.e(TAG, "can`t convert order data, cause bid is empty");
            return null;
        }
        if (TextUtils.isEmpty(baseMsg.cid)) {
            LogUtils.e(TAG, "can`t convert order data, cause cid is empty");
            return null;
        }
        if (TextUtils.isEmpty(baseMsg.mid)) {
            LogUtils.e(TAG, "can`t convert order data, cause mid is empty");
            return null;
        }
        if (TextUtils.isEmpty(baseMsg.type)) {
            LogUtils.e(TAG, "can`t convert order data, cause type is empty");
            return null;
        }
        if (baseMsg.data.orientation != ROM_SIDE_LANDSCAPE && baseMsg.data.orientation != ROM_SIDE_PORTRAIT) {
            LogUtils.e(TAG, "can`t convert order data, cause orientation is validate");
            return null;
        }
        // Rotation must be one of the four Surface.ROTATION_* values, 0 through 3.
        if (baseMsg.data.rotation < 0 || baseMsg.data.rotation > 3) {
            LogUtils.e(TAG, "can`t convert order data, cause rotation is out of range");
            return null;
        }
        // The message is a flat object with bid, cid, mid and type, plus a nested data object that
        // holds orientation and rotation.
        JSONObject jsonBaseMsg = new JSONObject();
        try {
            jsonBaseMsg.put("bid", baseMsg.bid);
            jsonBaseMsg.put("cid", baseMsg.cid);
            jsonBaseMsg.put("mid", baseMsg.mid);
            jsonBaseMsg.put("type", baseMsg.type);

            JSONObject jsonData = new JSONObject();
            jsonData.put("orientation", baseMsg.data.orientation);
            jsonData.put("rotation", baseMsg.data.rotation);

            jsonBaseMsg.put("data", jsonData);

        } catch (JSONException e) {
            LogUtils.e(TAG, "convert to json data error");
        }
        return jsonBaseMsg.toString();
    }

    /**
     * Example mappings: ROTATION_0 (0) and ROTATION_180 (2) give 3, and ROTATION_90 (1) and
     * ROTATION_270 (3) give 0. Any other input gives -1, which getSendScreenOrientationData
     * rejects.
     */
    private int convertToRomOrientation(int systemOrientation) {
        int orientation = -1;
        switch (systemOrientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                orientation = ROM_SIDE_PORTRAIT;
                break;

            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                orientation = ROM_SIDE_LANDSCAPE;
                break;

            default:
                // 不会发生
                break;
        }
        return orientation;
    }

    /**
     * 数据拼接
     */
    private HmScreenOrientationBaseMsg<HmScreenOrientation> getBaseMsg() {
        // A new message is built for each send. The type is fixed, and the other two constructor
        // values are read from CountlyUtil at the moment of the call.
        return new HmScreenOrientationBaseMsg<>(TYPE_SCREEN_ORIENTATION, CountlyUtil.mCloudID, CountlyUtil.mAccessKey);
    }

    /**
     * 获取封装好的数据包
     */
    private String getSendScreenOrientationData(int orientation) {
        int romOrientation = convertToRomOrientation(orientation);
        // An unknown rotation is recorded as an error event and produces no message.
        if (romOrientation == -1) {
            String errorMsg = "get screen orientation data, unknown orientation = " + romOrientation;
            CountlyUtil.recordErrorEvent(errorMsg);
            LogUtils.e(TAG, errorMsg);
            return null;
        }
        LogUtils.d(TAG, "get screen orientation data, orientation = " + romOrientation);

        HmScreenOrientation data = new HmScreenOrientation(romOrientation, orientation);

        HmScreenOrientationBaseMsg<HmScreenOrientation> baseMsg = getBaseMsg();
        baseMsg.data = data;
        // mid is "A" followed by the current epoch milliseconds. Two sends in the same millisecond
        // therefore share an mid, and retries resend the whole text, so they keep the same mid.
        baseMsg.mid = "A" + getSystemTimeMs();

        return convertToJsonData(baseMsg);
    }

    /**
     * 获取系统时间
     */
    private long getSystemTimeMs() {
        return System.currentTimeMillis();
    }

    /**
     * 处理服务端返回的数据，如果是屏幕方向改变，则停止超时定时器
     */
    private void internalParsePayload(String payload) {
        HmScreenOrientationResult data = convertToBean(payload);

        if (data == null) {
            LogUtils.e(TAG, "parse payload is error");
            return;
        }
        // Replies of any other type are ignored and leave the pending timeout running. The reply's
        // mid is not compared, so any reply of this type cancels whichever send is pending.
        if (!TextUtils.equals(data.type, TYPE_SCREEN_ORIENTATION)) {
            LogUtils.e(TAG, "payload type is not match: " + data.type);
            return;
        }
        /*
         * 1、判断type，是否与约定的type一致，是：继续操作；否：结束操作;
         * 2、取消超时定时器
         */
        cancelTimeout();
        LogUtils.d(TAG, "payload code: " + data.code);
        // Codes 0 and 3 count as success, -999 means the reply had no usable code, and every other
        // code is a failure. The timeout is already cancelled in all three cases, so a failure
        // reply also ends the retries.
        switch (data.code) {
            case 0:
            case 3:
                LogUtils.d(TAG, "screen orientation change success");
                CountlyUtil.recordEvent("12723");
                break;
            case -999:
                String failMsg = "code:" + data.code + "; " + "message:" + data.message;

                CountlyUtil.recordEvent("12724", failMsg);
                LogUtils.e(TAG, "payload code is not validate");
                break;
            default:
                failMsg = "code:" + data.code + "; " + "message:" + data.message;
                LogUtils.d(TAG, "screen orientation change fail: " + failMsg);
                CountlyUtil.recordEvent("12724", failMsg);
                break;
        }
    }

    /**
     * 通过内部线程处理数据、发送数据，并处理超时任务
     */
    private void internalProcessData(int orientation) {
        String sendMsg = getSendScreenOrientationData(orientation);
        if (sendMsg == null) {
            LogUtils.e(TAG, "not send screen orientation, cause sendMsg is null");
            return;
        }
        // The send result is ignored. The timeout is armed even when the socket was disconnected,
        // so a later retry can still deliver the message once the socket connects.
        internalSendMessage(webSocket, sendMsg);
        if (config == null) {
            LogUtils.d(TAG, "config is null, do not start timeout");
            return;
        }
        // reset rewinds the delay list for this new send, so each orientation change gets the full
        // retry sequence even if an earlier one was still retrying. getTimeout then takes the
        // first delay, for example 3000 ms with the default list.
        config.reset();
        int timeout = config.getTimeout();
        if (timeout == HmScreenMonitorConfig.TIME_OUT_COUNTS_LIMIT) {
            LogUtils.d(TAG, "timeout counts is out of limit");
            return;
        }
        startTimeout(timeout, sendMsg);

    }

    /**
     * 发送数据
     */
    private boolean internalSendMessage(IWebSocket webSocket, String sendMsg) {
        // Returns false without sending when the text or socket is null or when the
        // instance-server socket is not connected. Neither caller acts on the result.
        LogUtils.d(TAG, "ready to send data");
        if (sendMsg == null) {
            LogUtils.e(TAG, "not send screen orientation data to ws, cause msg is null");
            return false;
        }

        if (webSocket == null) {
            LogUtils.e(TAG, "not send screen orientation data to ws, cause IWebSocket is null");
            return false;
        }

        if (!webSocket.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            LogUtils.e(TAG, "not send screen orientation data to ws, cause ws server is not connect");
            return false;
        }

        webSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, sendMsg);

        return true;
    }

    /**
     * 启动超时触发
     */
    private void startTimeout(long timeout, String data) {
        if (timeoutTrigger == null) {
            LogUtils.d(TAG, "can`t start timeout, cause trigger is null");
            return;
        }

        if (handler == null) {
            LogUtils.d(TAG, "can`t start timeout, cause handler is null");
            return;
        }
        // Cancelling first keeps only one trigger pending, so a new send replaces the previous
        // send's retries instead of running alongside them.
        cancelTimeout();

        timeoutTrigger.setData(data);
        handler.postDelayed(timeoutTrigger, timeout);

    }

    // ----------------------------------------------------------------------

    @Override
    public void onTimeout(String data) {
        // Each expiry pulls the next delay. With the default {3000,3000,3000}, the first send used
        // index 0; expiries one and two each resend and wait 3000 ms; the third finds the list
        // used up, records 12726 and stops. That makes three sends in total.
        int timeout = config.getTimeout();
        if (timeout == HmScreenMonitorConfig.TIME_OUT_COUNTS_LIMIT) {
            LogUtils.d(TAG, "timeout counts is out of limit");
            CountlyUtil.recordEvent("12726");
            return;
        }

        if (handler == null) {
            LogUtils.d(TAG, "handler is null and can`t retry when timeout");
            return;
        }

        LogUtils.d(TAG, "send data timeout and retry");
        CountlyUtil.recordEvent("12725");
        // The resend is posted rather than run inline. It is queued before the re-armed trigger,
        // which fires only after the full delay.
        handler.post(() -> internalSendMessage(webSocket, data));

        timeoutTrigger.setData(data);
        handler.postDelayed(timeoutTrigger, timeout);
    }

    /**
     * 接收服务端发来的数据包
     */
    public void receivePayload(String payload) {
        if (handler == null) {
            LogUtils.d(TAG, "can`t parse payload, cause handler is null");
            return;
        }
        // Parsing runs on the handler thread, in order with sends and expiries, so cancelling the
        // trigger is ordered against rescheduling it.
        handler.post(() -> internalParsePayload(payload));
    }

    /**
     * 释放所有资源：Runnable、Handler、Looper，置空所有引用；
     * 调用此方法，前提已调用{@link HmScreenMonitor#unregister()}
     */
    public void release() {
        if (handler != null) {
            // Pending sends, parses and the trigger are all discarded before the Looper quits.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (handlerThread != null) {
            handlerThread.getLooper().quit();
            handlerThread = null;
        }

        if (timeoutTrigger != null) {
            timeoutTrigger.setData(null);
            // Clearing the listener removes the trigger's reference back to this processor.
            timeoutTrigger.setTimeoutListener(null);
            timeoutTrigger = null;
        }
        webSocket = null;
    }

    /**
     * 发送数据
     */
    public void sendData(int orientation) {
        if (handler == null) {
            LogUtils.e(TAG, "is already release, need to new class");
            return;
        }
        // Returns at once. The work runs later on the handler thread, in call order.
        handler.post(() -> internalProcessData(orientation));
    }

    /**
     * 传递配置信息
     */
    public void setConfig(HmScreenMonitorConfig config) {
        // HmScreenMonitor passes its own config object, so this processor advances the delay index
        // of that shared object.
        this.config = config;
    }

    /**
     * 停止超时处理
     */
    public void stop() {
        LogUtils.d(TAG, "data processor is stop");
        // Cancels only the pending timeout. A send or resend already queued on the handler still
        // runs.
        cancelTimeout();
    }
}
