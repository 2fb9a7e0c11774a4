// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served). 
// The service can't be had here: settings are kept, no session is opened, nothing is unread.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static YSFOptions options;
    private static YSFUserInfo userInfo;

    public static void initSdk() {
    }

    public static void updateOptions(YSFOptions newOptions) {
        options = newOptions;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void clearCache() {
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
