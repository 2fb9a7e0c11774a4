// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served). 
// SDK settings.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
    public UnicornGifImageLoader gifImageLoader;
    public OnMessageItemClickListener onMessageItemClickListener;
    public long templateId;
    public boolean isPullMessageFromServer;
    public int pullMessageCount;
}
