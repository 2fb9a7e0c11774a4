/*
 * Holds an on/off switch and an ordered list of retry delays in milliseconds, with a cursor into
 * that list. getTimeout returns the delay at the cursor and advances it, returning -1 once the
 * list is used up; reset rewinds the cursor. With the default {3000, 3000, 3000}, successive calls
 * after reset give 3000, 3000, 3000, then -1.
 */
package com.privilin.hmcp.business.display;

import java.util.Arrays;

/**
 * 配置屏幕监听功能
 */
public class HmScreenMonitorConfig {

    /**
     * 开启
     */
    public static final int ENABLE = 1;
    /**
     * 禁用
     */
    public static final int DISABLE = 0;

    /**
     * 超时次数达到极限
     */
    public static final int TIME_OUT_COUNTS_LIMIT = -1;

    /**
     * 最低支持的超时时间
     */
    public static final int TIME_OUT_MIN = 1000;

    /**
     * 默认超时时间，单位：毫秒；
     */
    private static final Integer[] DEFAULT_TIME_OUT = {3000, 3000, 3000};

    /**
     * 是否启用
     */
    private int enable = DISABLE;
    /**
     * 超时时机配置
     */
    private Integer[] timeout;
    /**
     * 当前超时时间的下标
     */
    private int timeoutIndex = 0;

    public HmScreenMonitorConfig() {
        setTimeout(DEFAULT_TIME_OUT);
    }

    /**
     * 获取定时器的时间值，如果已经超出限制数则返回-1；
     *
     * @return -1：超时，结束发送；
     */
    public int getTimeout() {
        if (timeout == null || timeout.length == 0) {
            return TIME_OUT_COUNTS_LIMIT;
        }

        if (timeoutIndex >= timeout.length) {
            return TIME_OUT_COUNTS_LIMIT;
        }

        return timeout[timeoutIndex++];
    }

    /**
     * 是否启用
     */
    public boolean isEnable() {
        return enable == ENABLE;
    }

    public void reset() {
        timeoutIndex = 0;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * 设置超时时间，单位：毫秒
     */
    public void setTimeout(Integer[] timeout) {
        // Replacing the delays also rewinds the cursor to the first delay.
        reset();

        if (timeout == null || timeout.length == 0) {
            this.timeout = DEFAULT_TIME_OUT;
            return;
        }

        // The array is stored by reference, not copied, so if the caller later changes its
        // elements, the delays change too.
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "HmScreenMonitorConfig{" +
                "enable=" + enable +
                ", timeout=" + Arrays.toString(timeout) +
                ", timeoutIndex=" + timeoutIndex +
                '}';
    }
}
