// Stand-in for the Alibaba Cloud number-auth (one-key login) SDK, com.mobile.auth.gatewayauth, which is not served. 
// No carrier gateway can be reached here, so the environment is never available: the page is
// not opened and every token request fails (code 600001, the SDK's failure code) through the
// listener, which then falls back to the other sign-in ways.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.LinkedHashMap;

public class PhoneNumberAuthHelper {
    public static final String CODE_FAILED = "600001";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private final PnsReporter reporter = new PnsReporter();
    private final LinkedHashMap<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener uiClickListener;
    private String sdkInfo;
    private boolean protocolChecked;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    /**
     * Unlike the SDK, which reports this check's result through the TokenResultListener, this stub
     * never calls any listener back.
     */
    public void checkEnvAvailable(int type) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preListener) {
        if (preListener != null) {
            preListener.onTokenFailed("", failure("environment unavailable"));
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed(failure("environment unavailable"));
        }
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setProtocolChecked(boolean checked) {
        protocolChecked = checked;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private static String failure(String msg) {
        return "{\"code\":\"" + CODE_FAILED + "\",\"msg\":\"" + msg + "\"}";
    }
}
