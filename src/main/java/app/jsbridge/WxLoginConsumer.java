/*
 * Handles the WeChat auth result for a JsBridge. The first non-null ItemInfo supplies the code in
 * its name. If the bridge has a WebView and activity and the code is not empty, WxUserInfoRunnable
 * runs on the UI thread. The subscription is then disposed, so each wxOAuth2 call handles one
 * result.
 */
package app.jsbridge;

import android.text.TextUtils;

import app.util2.GsonFactory;

import cloud.obrodex.ItemInfo;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import bus.RxBus;

public class WxLoginConsumer implements Consumer<ItemInfo> {

    public final JsBridge jsBridge;

    public WxLoginConsumer(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void accept(ItemInfo iteminfo) throws Exception {
        // Null events leave the subscription active and keep waiting.
        if (iteminfo != null) {
            final String wxCode = iteminfo.getName();
            if (jsBridge.webView != null && jsBridge.activity != null && !TextUtils.isEmpty(wxCode)) {
                try {
                    jsBridge.activity.runOnUiThread(new WxUserInfoRunnable(this, wxCode));
                } catch (Exception e) {
                }
            }

            RxBus.dispose(jsBridge.wxLoginSubscription);
            jsBridge.wxLoginSubscription = null;
        }
    }

    /**
     * Wraps the code as a one-key JSON object, for example {"wxCode":"abc"}.
     */
    public final String buildWxCodeJson(String wxCode) {
        Map<String, String> res = new HashMap<>();
        res.put("wxCode", wxCode);
        return GsonFactory.get().toJson(res);
    }
}
