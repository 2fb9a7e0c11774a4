package com.privilin.hmcp.input.listener;

public interface HMInputCallback {

    /**
     * 收到文本消息
     * @param text
     */
    void onTextMessage(String text);

    /**
     * 连接建立
     */
    void onConnect(boolean isDcConnectedEver);

    /**
     * 连接断开
     *
     * @param closeCode
     * @param closeReason
     */
    void onDisconnect(int closeCode, String closeReason, boolean is3minTimeOut);

    /**
     * Only declared here; none of the senders shown invoke it, so heartbeat success is reported
     * elsewhere.
     */
    void onHeartBeatSuccess();

    /**
     * 时钟差超时通知
     *
     * @param slowTime
     * @param level
     */
    void onClockDiffChange(long slowTime, int level);

    /**
     * 初始化同步时钟
     * @param diffTime
     */
    void onFirstDiffClockSuccess(long diffTime);

}
