/*
 * Holds the SDK's process-wide settings as static fields. The final ones are fixed; the others can
 * be reassigned at run time, and readers see the current value. Only the log switches are
 * volatile, so only their writes are sure to be seen at once by other threads.
 */
package com.privilin.hmcp;

import com.privilin.hmcp.enums.TouchMode;

/**
 * SDK-wide switches and defaults. The CONFIG_ values are the defaults until the service's
 * configuration overrides them; SERVICE_URL is the cloud-game service's address (a setting: the
 * system property "hmcp.service.url").
 */
public class Constants {
    /**
     * By default only error logging is on.
     */
    public static volatile boolean IS_DEBUG = false;
    public static volatile boolean IS_INFO = false;
    public static volatile boolean IS_ERROR = true;
    /**
     * Not volatile, unlike the three switches above.
     */
    public static boolean IS_RTC_LOG_ENABLE = false;

    /** The cloud-game service's HTTP address; its websockets are given by the service's answers. */
    public static String SERVICE_URL = System.getProperty("hmcp.service.url", "http://127.0.0.1:8980");

    /** 1 phone, 2 TV. */
    public static int ANDROID_TYPE = 1;

    public static boolean PLAY_PREPARE = false;

    /**
     * Fixed timings and retry limits; their units are not stated here, unlike the values below
     * whose names end in _MS and _US.
     */
    public static final int FIRST_FRAME_TIMEOUT = 15000;
    public static final int TRACK_BALL_TASK_TIMER = 16;
    public static final int REFRESH_STOKEN_DELAY = 3;
    public static final int REFRESH_STOKEN_MAX_TIMES = 3;
    public static final int SAAS_WS_MAX_TIMES = 3;
    public static final String MINIMUM_BITRATE = "minimumBitrate";
    public static final float KEYBOARD_RX = 0.5f;
    public static final float KEYBOARD_RY = 0.5f;
    public static final TouchMode DEFAULT_TOUCH_MODE = TouchMode.TOUCH_MODE_SCREEN;
    public static final int USE_SURFACE_TEXTURE_FLAG = 0;
    public static boolean rtmpUseSoftwareDecoder = false;

    /**
     * Two distinct status codes, 1 and 2.
     */
    public static final int STATUS_START_PLAY = 1;
    public static final int STATUS_FIRST_FRAME_ARRIVAL = 2;

    public static long wertcConnectTimeout = 15000;
    public static long webrtcSignalTimeout = 10000;
    public static long webrtcSignalReconnectionDelayMax = 5000;
    public static int webrtcSignalReconnectionAttempts = 5;

    public static final int RECORD_MODE_AUTO = 1;
    /**
     * Defaults to 0, which is not RECORD_MODE_AUTO (1), so auto mode stays off until a
     * configuration sets this to 1.
     */
    public static int CONFIG_RECORD_MODE = 0;
    public static int CONFIG_IME_TYPE = 0;
    public static int CONFIG_RTC_RETRY_COUNT = 3;
    public static boolean CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH = false;
    public static boolean CONFIG_FORCE_H264 = true;
    public static boolean CONFIG_ACC_CONNECT_ENABLE = false;
    public static boolean CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION = false;
    public static boolean CONFIG_IS_CLOUD_COMPUTER_KEYBOARD_EDIT_MODE = false;
    public static boolean CONFIG_VIRTUAL_KEYBOARD_OVERLAP_SWITCH = false;
    public static float CONFIG_GYROSCOPE_SENSOR_DEGREE_THRESHOLD = 0.5f;
    public static int CONFIG_GYROSCOPE_SENSOR_X_SENSITIVITY = 1;
    public static int CONFIG_GYROSCOPE_SENSOR_Y_SENSITIVITY = 1;
    public static long CONFIG_SENSOR_SEND_INTERVAL_MS = 20;
    /**
     * If the name suffixes hold, this 20000 microseconds equals the 20 ms send interval above.
     */
    public static int CONFIG_SENSOR_SAMPLING_INTERVAL_US = 20000;
}
