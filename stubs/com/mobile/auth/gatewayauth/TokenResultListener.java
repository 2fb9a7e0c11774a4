// Stand-in for the Alibaba Cloud number-auth (one-key login) SDK, com.mobile.auth.gatewayauth, which is not served.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
