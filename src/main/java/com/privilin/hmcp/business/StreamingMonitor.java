/*
 * Detects playback freezes from periodic video delay samples. Once a sample passes put's checks,
 * it is posted to a dedicated handler thread. There handleData takes receive and decode frame
 * counts from RTC or RTMP samples, keeps the last five receive counts in a ring buffer, and counts
 * consecutive samples with zero decoded frames. setConfig must enable monitoring, and a callback
 * and prepare are needed before put accepts samples. After 20 consecutive zero-decode samples,
 * with all five buffered receive counts non-zero, it records an event, calls onFreeze and resets
 * the counters.
 */
package com.privilin.hmcp.business;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.rtc.widgets.beans.RtcVideoDelayInfo;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;

public class StreamingMonitor {

    public static final String TAG = StreamingMonitor.class.getSimpleName();

    /**
     * Static, so it is shared by every instance. reset does not clear it, so earlier receive
     * counts persist across freezes and instances.
     */
    private static final long[] LAST_RECEIVE_FRAMES_BUFFER = new long[5];

    private        boolean                  enable             = false;

    private HandlerThread mHandlerThread;
    private MonitorHandler mHandler;

    /**
     * Updated only in handleData on the monitor thread, apart from the constructor.
     */
    private int     freezeCount;
    private int     frameInsertIndex;

    private StreamingCallback mStreamingCallback;

    public class MonitorHandler extends Handler {

        public MonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleData((VideoDelayInfo) msg.obj);
        }
    }

    public StreamingMonitor() {
        LogUtils.d(TAG, "create instance...");
        freezeCount = 0;
        frameInsertIndex = 0;
    }

    /**
     * The buffer starts as all zeros, so at least five samples must arrive before this can return
     * true.
     */
    private boolean checkReceiveFramesValid() {
        for (long frame : LAST_RECEIVE_FRAMES_BUFFER) {
            if (frame == 0) {
                return false;
            }
        }
        return true;
    }

    private void handleData(VideoDelayInfo delayInfo) {

        long receiveFrames;
        long decodeFrames;

        if (delayInfo instanceof RtcVideoDelayInfo) {
            RtcVideoDelayInfo rtcInfo = (RtcVideoDelayInfo) delayInfo;
            receiveFrames = rtcInfo.getFrameRateOutput();
            decodeFrames = rtcInfo.getFrameRateDecode();
        } else if (delayInfo instanceof RtmpVideoDelayInfo) {
            RtmpVideoDelayInfo rtmpInfo = (RtmpVideoDelayInfo) delayInfo;
            receiveFrames = rtmpInfo.getReceiveFrames();
            decodeFrames = rtmpInfo.getDecodeFrames();
        } else {
            LogUtils.d(TAG, "unknown delay info");
            return;
        }

        // Wraps before writing, so with five slots the sixth sample overwrites slot 0.
        if (frameInsertIndex >= LAST_RECEIVE_FRAMES_BUFFER.length) {
            frameInsertIndex = 0;
        }

        LAST_RECEIVE_FRAMES_BUFFER[frameInsertIndex++] = receiveFrames;

        // 统计连续解码帧数为0的次数
        if (decodeFrames == 0) {
            freezeCount++;
        } else {
            freezeCount = 0;
        }

        if (Constants.IS_DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (long frame : LAST_RECEIVE_FRAMES_BUFFER) {
                sb.append(frame).append(",");
            }
            // Drops the trailing comma; the buffer always has five entries, so the string is never
            // empty here.
            String frames = sb.substring(0, sb.toString().length() - 1);

            LogUtils.d(TAG, "freezeCount: " + freezeCount + "; " +
                    "receive frames: " + receiveFrames + "; " +
                    "decode frames: " + decodeFrames + "; " +
                    "frames buffer[" + frames + "] ");

        }

        /*
         * 连续20次解码帧数为0时，触发卡顿状态
         * */
        if (freezeCount < 20) {
            return;
        }

        /*
         *  需要验证缓冲区内的接收帧数都不为0才进行下一步卡顿处理
         * */
        if (!checkReceiveFramesValid()) {
            return;
        }

        if(mStreamingCallback == null){
            return;
        }

        CountlyUtil.recordEvent("12802");

        mStreamingCallback.onFreeze();

        // Without this reset, every following zero-decode sample would fire onFreeze again; now
        // another 20 are needed.
        reset();

    }

    /**
     * Drops queued samples and quits the looper. Nulling mHandler makes later put calls return
     * early.
     */
    private void releaseHandler() {

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;

        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }

        mHandlerThread = null;

    }

    private void reset() {
        freezeCount = 0;
        frameInsertIndex = 0;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * 准备监听线程
     */
    public void prepare() {
        // Calling prepare again while the thread is alive does nothing; a dead thread is released
        // and replaced.
        if (mHandlerThread != null && mHandlerThread.isAlive()) {
            return;
        }

        if (mHandlerThread != null && !mHandlerThread.isAlive()) {
            releaseHandler();
        }

        LogUtils.d(TAG, "prepare...");

        mHandlerThread = new HandlerThread("streaming-monitor");
        mHandlerThread.start();

        mHandler = new MonitorHandler(mHandlerThread.getLooper());
    }

    /**
     * 监听延时信息，检测卡顿
     *
     * @param delayInfo 延时信息
     */
    public void put(VideoDelayInfo delayInfo) {
        if (!enable) {
            LogUtils.d(TAG, "is not enable, can not work");
            return;
        }
        if (mStreamingCallback == null) {
            return;
        }
        if (delayInfo == null) {
            return;
        }
        if (mHandler == null) {
            return;
        }

        Message msg = mHandler.obtainMessage();
        msg.obj = delayInfo;
        mHandler.sendMessage(msg);
    }

    /**
     * Clearing the callback first makes later put calls return without queuing anything.
     */
    public void release() {

        mStreamingCallback = null;

        releaseHandler();

    }

    /**
     * Only a present, non-empty key changes the flag: "1" enables it, while "0", "-1" or "abc"
     * disable it. A missing key leaves the previous value.
     */
    public void setConfig(HashMap<String, String> config) {

        if (config == null || config.isEmpty()) {
            return;
        }

        String enableStuckMonitor = config.get("streaming_monitor_enable");
        if (TextUtils.isEmpty(enableStuckMonitor)) {
            return;
        }

        try {
            enable = Integer.parseInt(enableStuckMonitor) > 0;
        } catch (NumberFormatException e) {
            enable = false;
        }

    }

    public void setStreamingCallback(StreamingCallback callback) {
        mStreamingCallback = callback;
    }

    /**
     * 停止处理延时事件
     */
    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
