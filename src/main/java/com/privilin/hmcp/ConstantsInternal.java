/*
 * Shared compile-time constants for the SDK: JSON and message keys, message and channel type
 * codes, bitmap classification codes, timeouts in milliseconds, cache key format patterns and
 * application pooling type names. As interface fields, every member is implicitly public, static
 * and final, so a class can read them by qualified name or inherit them by implementing the
 * interface.
 */
package com.privilin.hmcp;

public interface ConstantsInternal {
    String MID = "mid";
    String TYPE = "type";
    String TYPE_BWC = "bwc";
    /**
     * Begins with an ampersand so it can be appended unchanged to a query string that already has
     * parameters.
     */
    String KEY_CLI_PARAM = "&cli=s_master-7.23-94b46a8f";
    String KEY_GAME_ID = "game_id";
    String KEY_EXE_NAME = "exe_name";
    String KEY_EXT_INFO = "ext_info";
    String KEY_STATE_TYPE = "state_type";
    /**
     * Five int codes declared in one statement: -1 marks the absence of a bitmap, and 1 to 4 are
     * four distinct bitmap content classes, so a switch over them needs five cases.
     */
    int BITMAP_NULL = -1, BITMAP_PURE_COLOR = 1, BITMAP_PURE_TRANSPARENCY_COLOR = 2, BITMAP_NORMAL_COLOR = 3, BITMAP_PURE_BLACK_COLOR = 4;
    String ACK = "ack";
    String START = "start";
    String STOP = "stop";
    String KEY_ERROR_CODE = "error_code";
    String KEY_ERROR_MSG = "error_msg";
    /**
     * 5000 ms, that is five seconds.
     */
    int SEND_RESET_INPUT_TIMER_CMD_DURATION_MS = 5000;
    String MESSAGE_TYPE_VIRTUAL_GAME_PAD = "HM_VirtualGamePad";
    String MESSAGE_ACTION_KEY = "action";
    String MESSAGE_ACTION_PULL_UP_PAY = "PullUpPay";
    /**
     * Pattern for String.format with three %s slots joined by the colon separator below; for
     * example, formatting "a", "b", "c" yields "a:b:c", and splitting on
     * KEY_TO_VIRTUAL_GAME_PAD_CACHE_SEPARATORS gives the three parts back. The two-slot pattern on
     * the next line gives "a:b" in the same way.
     */
    String KEY_TO_VIRTUAL_GAME_PAD_CACHE = "%s:%s:%s";
    String TAG_TO_VIRTUAL_GAME_PAD_CACHE = "%s:%s";
    String KEY_TO_VIRTUAL_GAME_PAD_CACHE_SEPARATORS = ":";
    String TAG_TO_VIRTUAL_GAMEPAD_SDK = "v_";
    String TAG_TO_VIRTUAL_GAME_PAD_SDK_SUCCESS = "200";
    String KEY_IN_QUEUED = "inQueued";
    String KEY_MAINTAIN_BEGIN = "maintainBegin";
    String KEY_MAINTAIN_END = "maintainEnd";
    String KEY_GAME_MAINTENANCE_START = "gameMaintenanceStart";
    String KEY_GAME_MAINTENANCE_END = "gameMaintenanceEnd";

    // 虚拟手柄消息类型值
    int TYPE_VIRTUAL_GAME_PAD = 5;

    String MSG_TYPE_SYS = "hm_sys_config";
    String MSG_TYPE_IGNORE = "ignore";
    String MGS_SDK_CONFIG_CHANNEL_TYPE = "hm_sys_config_channelType";
    String MGS_SDK_ABILITY = "hm_sys_config_channelType_ability";
    long MGS_SDK_ABILITY_CHANGE_CHANNEL = 1;

    /**
     * 配置参数 SDK 是否开启支持拉起微信支付模拟虚拟手柄上键
     */
    String KEY_CONFIG_SUPPORT_PULL_UP_WX_PAY_FOR_VIRTUAL_GAME_PAD = "supportPullUpWXPayForVirtualGamePad";

    /**
     * 配置参数 SDK 开启支持拉起微信支付模拟虚拟手柄上键
     */
    String KEY_CONFIG_SUPPORT_PULL_UP_WX_PAY_FOR_VIRTUAL_GAME_PAD_ON = "1";

    /**
     * 通道类型
     */
    int MGS_SDK_CHANNEL_TYPE_WS_SERVER = 2;
    /**
     * 通道类型
     */
    int MGS_SDK_CHANNEL_TYPE_LINK_WS_SERVER = 3;
    /**
     * 通道类型
     */
    int MGS_SDK_CHANNEL_TYPE_LINK = 1;

    /**
     * 是否开启hm_sys_config消息通知
     */
    boolean IS_HM_SYS_CONFIG_NOTIFY_DEBUG_MODE = false;

    /**
     * Key of the notification, whose two possible values follow.
     */
    String HM_SYS_CONFIG_NOTIFY = "hm_sys_config_notify";
    String HM_SYS_CONFIG_NOTIFY_CONNECTED = "connected";
    String HM_SYS_CONFIG_NOTIFY_DISCONNECTED = "disconnected";


    /**
     * 60 * 1000 is 60000 ms, one minute, which fits in an int.
     */
    int CACHE_NOTIFY_EXPIRE_MS = 60 * 1000;
    /**
     * 6000 ms, declared as long, unlike the int duration constants above.
     */
    long WAIT_VIRTUAL_GAME_PAD_TIMEOUT_MS = 6000;

    String MISC_MSG_TYPE_REMOTE_DEVICE_INFO = "HM_MISC_MSG_TYPE_REMOTE_DEVICE_INFO";

    /**
     * 应用程序类型，PooledWithRestart，PooledWithoutRestart，NotPooled
     */
    String APK_TYPE_POOLED_WITH_RESTART = "PooledWithRestart";
    /**
     * 应用程序类型，PooledWithRestart，PooledWithoutRestart，NotPooled
     */
    String APK_TYPE_POOLED_WITHOUT_RESTART = "PooledWithoutRestart";
    /**
     * 应用程序类型，PooledWithRestart，PooledWithoutRestart，NotPooled
     */
    String APK_TYPE_NOT_POOLED = "NotPooled";
}
