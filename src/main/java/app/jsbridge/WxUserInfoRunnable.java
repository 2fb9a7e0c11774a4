/*
 * Runs on the UI thread and calls the page's getWxUserInfo through a javascript: URL, passing the
 * code object. For example, code abc runs getWxUserInfo({"wxCode":"abc"}).
 */
package app.jsbridge;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class WxUserInfoRunnable implements Runnable {

    public final WxLoginConsumer consumer;
    public final String wxCode;

    public WxUserInfoRunnable(WxLoginConsumer consumer, String wxCode) {
        this.consumer = consumer;
        this.wxCode = wxCode;
    }

    @Override
    public void run() {
        JsBridge jsBridge = consumer.jsBridge;
        WebView webView = jsBridge.webView;
        String url = "javascript:getWxUserInfo(" + consumer.buildWxCodeJson(wxCode) + ")";
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
    }
}
