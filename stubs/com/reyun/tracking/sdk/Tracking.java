// Stand-in for the Reyun Tracking SDK (a downloaded jar, not served). The service can't be had
// here: calls are accepted and nothing is sent; no device id is issued.
package com.reyun.tracking.sdk;

import android.content.Context;

public class Tracking {
    public static void preInit(Context context, String appKey) {
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
    }

    public static String getDeviceId() {
        return null;
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }

    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
    }

    public static void exitSdk() {
    }
}
