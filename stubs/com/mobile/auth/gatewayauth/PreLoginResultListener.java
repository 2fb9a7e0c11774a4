// Stand-in for the Alibaba Cloud number-auth (one-key login) SDK, com.mobile.auth.gatewayauth, which is not served.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
