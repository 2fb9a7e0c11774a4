// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served). 
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE
}
