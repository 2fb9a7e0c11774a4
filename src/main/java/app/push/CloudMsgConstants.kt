/*
 * Constants for exchanging messages with a separate cloud-message service. They cover the
 * component and package to target, the extra keys for package name, signature, version code,
 * message type, content and sender, and an action name. They also define on/off and message-type
 * values, register and unregister codes, result codes and a storage key. Being const val, each
 * value is inlined where it is used, so every user must be recompiled after a change.
 */
package app.push

/**
 * Cloud Message 相关常量定义类
 * 包含云消息服务的组件名、包名、消息字段名、状态值及各类代码常量
 * 所有常量均为静态常量，可直接通过类名访问
 */
object CloudMsgConstants {
    /**
     * This is in package/.Class short form, and its package matches PACKAGE_NAME.
     */
    const val SERVICE_COMPONENT: String = "com.xm.sqss.cloudmsg/.SqssCloudService"


    const val TYPE_TEXT: Int = 0
    const val TYPE_IMAGE: Int = 1
    const val TYPE_LINK: Int = 2

    const val STATE_OFF: Int = 0
    const val STATE_ON: Int = 1
    const val FLAG_FOREGROUND: Int = 4
    const val PACKAGE_NAME: String = "com.xm.sqss.cloudmsg"
    const val EXTRA_PACKAGE_NAME: String = "msg_package_name"
    const val EXTRA_APK_SIGNATURE: String = "msg_apk_signature"
    const val EXTRA_APK_VERSION_CODE: String = "msg_apk_version_code"
    const val ACTION_RECEIVE: String = "msg_receive_action"
    const val EXTRA_MSG_TYPE: String = "msg_type"
    const val EXTRA_CONTENT: String = "msg_content"
    const val EXTRA_SENDER: String = "msg_sender"


    /** 注册操作代码 */
    const val CODE_REGISTER: Int = 90
    /** 反注册操作代码 */
    const val CODE_UNREGISTER: Int = 91

    const val CODE_100: Int = 100
    const val CODE_101: Int = 101
    const val CODE_102: Int = 102

    const val CODE_103: Int = 103
    const val CODE_104: Int = 104
    /**
     * At -1, CODE_NONE lies outside every other code defined here.
     */
    const val CODE_NONE: Int = -1

    const val RESULT_OK: Int = 0
    /** 操作失败结果码 */
    const val RESULT_FAILED: Int = 1

    const val CLOUD_GAMEBOX_INFO_KEY: String = "cloud_gamebox_info"
}
