/*
 * Wraps an IHMInputSender: it forwards outgoing text, relays connection events to mInputCallback,
 * and measures round-trip latency with periodic pings. setSender installs an inner callback that
 * routes every incoming message to parseMsg. parseMsg matches "pong2:" and "pong:" replies against
 * the last ping timestamp, reports the delay, and for non-RTC streams derives a clock difference
 * stored in FrameNetDelayInfo. PingTask runs on mHandler and reposts itself. It sends "ping2:"
 * stamped with uptimeMillis when intervalUtils has initialized, and otherwise "ping:" stamped with
 * wall-clock time, with the reply parser using the same clock. setHMInputConfig is expected before
 * setSender and startSendPing, because both read mHmInputConfig.
 */
package com.privilin.hmcp.input;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.privilin.hmcp.HmcpManager;
import org.webrtc.privilin.beans.ReportPingPong;
import org.webrtc.haima.util.IntervalUtils;
import com.privilin.hmcp.business.WebSocketInstanceType;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.input.listener.HMInputCallback;
import com.privilin.hmcp.input.sender.IHMInputSender;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

/**
 * 用来处理 Input 事件
 */
public class HMInput {

    protected static final String TAG = "HMInput";
    /**
     * A round trip longer than this many ms, 100 here, is also recorded under event 10033.
     */
    private int mPingDelay = PING_DEFAULT_DELAY;

    /**
     * 两端时间差
     * 毫秒
     */
    protected long clockDiffTime = 0;
    /**
     * ping 发送的时间
     * 毫秒
     */
    protected long sendPingTime = -1;
    /**
     * 是否成功校准过一次时间, true 代表不用在重试
     */
    protected boolean isClockDiffSuccess = false;

    protected IHMInputSender mHmInputSender;
    protected HMInputCallback mInputCallback;
    protected HMInputConfig mHmInputConfig;
    private static final int PING_DEFAULT_INTERVAL = 60 * 1000;
    private static final int PING_DEFAULT_DELAY = 100;
    /**
     * Starts at 60000 ms and is replaced by the interval intervalUtils picks for each measured
     * round trip.
     */
    protected int mPing2Interval = PING_DEFAULT_INTERVAL;
    /**
     * Bound to the looper of the thread that constructs HMInput, so PingTask runs on that thread.
     */
    protected final Handler mHandler = new Handler();
    // 发送 ping2 time
    protected long mSendPing2Time;

    /**
     * The task now posted on mHandler; startSendPing and interval changes remove it before posting
     * a fresh one.
     */
    protected PingTask mPingTask;
    protected IntervalUtils intervalUtils;
    public void parseMsg(String payload) {
        LogUtils.d(TAG, "parseMsg payload:" + payload);
        if (TextUtils.isEmpty(payload))
            return;
        String headPong2 = "pong2:";
        if (payload.startsWith(headPong2)) {
            long pongTimePong2 = SystemClock.uptimeMillis();
            // Adds the local receive time as the last field; for example "pong2:5000,123456,789"
            // received at uptime 5040 becomes "pong2:5000,123456,789,5040", giving a 40 ms round
            // trip.
            payload = payload + "," + pongTimePong2;
            String[] kv = payload.split(":");
            if (kv.length <= 1) {
                return;
            }
            String[] times = kv[1].split(",");
            if (times.length < 3) {
                return;
            }
            long pingTimePong2 = Long.valueOf(times[0]);
            LogUtils.d(TAG, "pong2RecTime :" + pongTimePong2);

            // 不是最后收到的 ping2, 忽略
            if (pingTimePong2 != mSendPing2Time) {
                return;
            }
            long recvTime = 0L;

            recvTime = Long.valueOf(times[1]);
            long screenSteamStartTime = -1L;
            String streamTime = times[2];
            // An empty stream-start field leaves -1, which fails the positive check on the non-RTC
            // path.
            if (!TextUtils.isEmpty(streamTime))
                screenSteamStartTime = Long.valueOf(streamTime);
            // 若为 rtc 启流类型非rtc 则需要根据 pong 时间来计算时差
            if (HmcpManager.getInstance().isRtcStream()) {

                // On RTC streams no clock difference is computed: the first reply reports 0, and
                // every reply passes 0 with the round trip.
                if (!isClockDiffSuccess) {
                    //首次的启动
                    LogUtils.d(TAG, "==clockDiffTime first time hmInputCallback is null?" + (mInputCallback == null));
                    isClockDiffSuccess = true;
                    if (mInputCallback != null) {
                        mInputCallback.onFirstDiffClockSuccess(0);
                    } else {
                        LogUtils.d(TAG, "mInputCallback is null");
                    }
                }
                changeSendPingIntervalByPingpongTime(pongTimePong2 - pingTimePong2);
                if (mInputCallback != null) {
                    mInputCallback.onClockDiffChange(0, (int) (pongTimePong2 - pingTimePong2));
                }
                LogUtils.d(TAG, ">:clockDiffTime " + clockDiffTime);
            } else {
                // 异常时间戳, 丢弃
                if ((pongTimePong2 - pingTimePong2) > 0 && (pongTimePong2 - pingTimePong2) < 10 * 1000 && screenSteamStartTime > 0) {

                    //小于首次计算时间 设置值
                    if (((pongTimePong2 - pingTimePong2) < FrameNetDelayInfo.getInstance().getPingPongTime())
                            || (FrameNetDelayInfo.getInstance().getPingPongTime() == 0)
                            || (FrameNetDelayInfo.getInstance().getScreenStreamStartTime() != screenSteamStartTime)
                            || (FrameNetDelayInfo.getInstance().isResetDiffTime())) {
                        //计算时间差
                        clockDiffTime = recvTime - screenSteamStartTime - (pingTimePong2 + pongTimePong2) / 2;
                        FrameNetDelayInfo.getInstance().setDiffTime(clockDiffTime, (int) (pongTimePong2 - pingTimePong2), screenSteamStartTime);
                        changeSendPingIntervalByPingpongTime(pongTimePong2 - pingTimePong2);
                        LogUtils.d(TAG, ">:clockDiffTime " + clockDiffTime);
                    }


                    // The first success reports the value FrameNetDelayInfo returns, which may
                    // come from an earlier reply if this one was not used.
                    if (!isClockDiffSuccess) {
                        //首次的启动
                        isClockDiffSuccess = true;
                        if (mInputCallback != null) {
                            mInputCallback.onFirstDiffClockSuccess(FrameNetDelayInfo.getInstance().getClockDiffTime());
                        }
                    }

                } else {
                    LogUtils.e(TAG,"clock diff error pingTime"+pingTimePong2+" pongTime :"+pongTimePong2);
                }


            }
            // 收发的时间差, 计入耗时上报
            CountlyUtil.recordEvent("10050", JsonUtil.toJsonString(new ReportPingPong(pongTimePong2 - pingTimePong2 + "")));
            if (pongTimePong2 - pingTimePong2 > mPingDelay)
                CountlyUtil.recordEvent("10033", "" + (pongTimePong2 - pingTimePong2));
            return;
        }
        String head = "pong:";
        if (payload.startsWith(head)) {
            // Plain pings are stamped with currentTimeMillis in PingTask, so the reply is timed on
            // the same clock.
            long recTime = System.currentTimeMillis();
            String[] kvs = payload.split(":");
            if (kvs.length <= 1) {
                return;
            }
            long pingTime = Long.valueOf(kvs[1]);
            if (pingTime != sendPingTime) {
                LogUtils.d(TAG, "sendPingTime = " + sendPingTime + " Pong contain sendPingTime : " + pingTime);
                return;
            }
            long lagTime = recTime - pingTime;
            LogUtils.i(TAG, "connectToInstance=>onTextMessage==lagTime===>" + lagTime);
            CountlyUtil.recordEvent("10050", "" + lagTime);

            // 超过检测的延迟输入事件, 上报
            if (lagTime >= mPingDelay) {
                CountlyUtil.recordEvent("10033", "" + lagTime);
            }
            return;
        }
        //告警输出
        if (Utils.countlyMessage(WebSocketInstanceType.INPUT, payload))
            return;
        if (mInputCallback != null) {
            mInputCallback.onTextMessage(payload);
        }
    }

    /**
     * The argument is the round-trip time in ms. Nothing changes without intervalUtils, and when a
     * different interval is picked the pending ping is removed and rescheduled after the new
     * interval, counted from now.
     */
    private void changeSendPingIntervalByPingpongTime(long pongTimePong2) {
        if(intervalUtils!=null) {
            int newInterval = intervalUtils.getIntervalTimeByUseTime(pongTimePong2);
            if (newInterval != mPing2Interval) {
                mPing2Interval = newInterval;
                LogUtils.d(TAG, "pingpongTime : " + pongTimePong2 + " changeSendPingIntervalByPingpongTime : " + mPing2Interval);
                if (mHandler != null) {
                    mHandler.removeCallbacks(mPingTask);
                    mPingTask = new PingTask();
                    mHandler.postDelayed(mPingTask, mPing2Interval);
                }
            }

        }
    }

    public void disConnect() {
        LogUtils.d(TAG, "disConnect mHmInputSender is null? =" + (mHmInputSender == null));
        if (mHmInputSender != null) {
            mHmInputSender.disConnected();
        }
    }

    public boolean isConnected(){
        LogUtils.d(TAG, "disConnect mHmInputSender is null? =" + (mHmInputSender == null));
        // Returns false when no sender has been set.
        return mHmInputSender != null && mHmInputSender.isConnected();
    }

    public boolean sendMessage(String payload) {
        return sendMessage(payload, false);
    }

    public boolean sendMessage(String payload, boolean isDiscardable) {
        LogUtils.d(TAG, "sendMessage payload:" + payload + ",isDiscardable:" + isDiscardable);
        // Returns false without sending when no sender is set; isDiscardable is passed on
        // unchanged.
        if (mHmInputSender != null)
            return mHmInputSender.sendMessage(payload, isDiscardable);
        return false;
    }

    /**
     * 设置输入相关的回调
     */
    public void setHMInputCallback(HMInputCallback inputCallback) {
        mInputCallback = inputCallback;
    }

    public void setHMInputConfig(HMInputConfig hmInputConfig) {
        mHmInputConfig = hmInputConfig;
        // A null config is replaced by defaults, whose pingpongConfig is non-empty, so
        // intervalUtils is then created; an empty pingpongConfig leaves any earlier intervalUtils
        // in place.
        if (mHmInputConfig == null) {
            mHmInputConfig = new HMInputConfig();
        }
        if(!TextUtils.isEmpty(mHmInputConfig.pingpongConfig)){
            intervalUtils = new IntervalUtils(mHmInputConfig.pingpongConfig);
        }
    }

    /**
     * 建立连接
     */
    public void connect() {
        LogUtils.d(TAG, "connect");
        if (mHmInputSender != null) {
            mHmInputSender.connect();
        }
    }

    public class PingTask implements Runnable {
        /**
         * The private constructor limits creation to HMInput, which keeps mPingTask as the only
         * handle to a scheduled task.
         */
        private PingTask() {}

        @Override
        public void run() {
            // Only a successfully initialized intervalUtils switches the task to ping2; otherwise
            // it sends a plain ping.
            if(intervalUtils!=null&&intervalUtils.isInitSuccess()){
                mSendPing2Time = SystemClock.uptimeMillis();
                sendMessage("ping2:"+mSendPing2Time,false);
            }else {
                sendPingTime = System.currentTimeMillis();
                sendMessage("ping:" + sendPingTime,false);
            }

            if (mHandler != null) {
                // inputPingInternal is in seconds, so it is converted to milliseconds here.
                mHandler.postDelayed(this, intervalUtils!=null?mPing2Interval:mHmInputConfig.inputPingInternal * 1000L);
            }
        }
    }

    public void startSendPing() {
        LogUtils.i(TAG, "===startSendPing===");

        if (mHandler != null) {
            mHandler.removeCallbacks(mPingTask);
            mPingTask = new PingTask();
            // The first ping goes out on the handler's next turn, with later ones following
            // PingTask's own delay.
            mHandler.postDelayed(mPingTask, 0);
        }
    }

    public void stopSendPing() {
        LogUtils.d(TAG, "stopSendPing");
        // Clearing mPingTask lets a later startSendPing begin a new chain.
        if (mHandler != null && mPingTask != null) {
            mHandler.removeCallbacks(mPingTask);
            mPingTask = null;
        }
    }

    public void setSender(IHMInputSender sender) {
        // sender must be non-null, and it receives the config held now, so a config set later does
        // not reach it through this call.
        mHmInputSender = sender;
        mHmInputSender.setConfig(mHmInputConfig);
        mHmInputSender.setCallback(new HMInputCallback() {

            @Override
            public void onConnect(boolean isSuccess) {
                if (mInputCallback != null) {
                    mInputCallback.onConnect(isSuccess);
                }
            }

            @Override
            public void onDisconnect(int code, String reason, boolean remote) {
                if (mInputCallback != null) {
                    mInputCallback.onDisconnect(code, reason, remote);
                }
            }

            @Override
            public void onTextMessage(String payload) {
                LogUtils.i(TAG, "onTextMessage==>" + payload);
                // Incoming text always passes through parseMsg, so pong replies never reach
                // mInputCallback.onTextMessage.
                parseMsg(payload);
            }

            @Override
            public void onClockDiffChange(long clockDiff, int lagTime) {
                if (mInputCallback != null) {
                    mInputCallback.onClockDiffChange(clockDiff, lagTime);
                }
            }

            @Override
            public void onFirstDiffClockSuccess(long clockDiff) {
                if (mInputCallback != null) {
                    mInputCallback.onFirstDiffClockSuccess(clockDiff);
                }
            }

            @Override
            public void onHeartBeatSuccess() {
                if (mInputCallback != null) {
                    mInputCallback.onHeartBeatSuccess();
                }
            }
        });
    }

    /**
     * A one-off ping2 outside the schedule. Resetting isClockDiffSuccess makes the matching pong2
     * fire onFirstDiffClockSuccess again, and overwriting mSendPing2Time means replies to earlier
     * ping2 messages are dropped. It calls mHmInputSender directly, so a sender must already be
     * set.
     */
    public void sendPing2() {
        //只有启动成功之后才记录
        boolean init = intervalUtils!=null&&intervalUtils.isInitSuccess();
        LogUtils.d(TAG,"sendPing2 initSuccess:"+init);
        if(init) {
            isClockDiffSuccess = false;
            clockDiffTime = 0;
            // 本地高精度时间
            mSendPing2Time = SystemClock.uptimeMillis();
            LogUtils.d(TAG,"sendPing2 mSendPing2Time:"+mSendPing2Time);
            mHmInputSender.sendMessage("ping2:" + mSendPing2Time,false);
        }
    }
}
