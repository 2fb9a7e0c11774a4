// Stand-in for MobTech ShareSDK (not served). 
// The base of the app's WeChat entry screen. WeChat never calls in here, so the message hooks are
// only there to be overridden.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
