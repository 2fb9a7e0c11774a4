/*
 * Receives WeChat SDK callbacks for this app. onCreate builds an IWXAPI for the configured app id
 * and hands the launching intent to handleIntent, which calls onReq or onResp on this activity.
 * onResp forwards a granted authorization code through RxBus, wrapped in an ItemInfo, and finishes
 * the activity whatever the error code. Messages forwarded from WeChat either start the app's
 * launcher intent or show their extension info as a toast.
 */
package com.a3733.gamebox.wxapi;

import app.helper.ShareConfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import cloud.obrodex.ItemInfo;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import bus.RxBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppLogger;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    public final static int ACCREDIT_NORMAL = 0;
    public final static int ACCREDIT_QQ_MINI_GAME = 1;
    public final static int ACCREDIT_WECHAT_GAME = 2;

    /**
     * Set in onCreate and null until then.
     */
    private IWXAPI api;

    /**
     * Builds a GET to the WeChat OAuth access_token endpoint, filling the app id and secret from
     * ShareConfig and the one-time code passed in.
     */
    private void requestAccessToken(String code) {
        StringBuffer loginUrl = new StringBuffer();
        loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append(ShareConfig.getInstance().getWxAppId())
                .append("&secret=")
                .append(ShareConfig.getInstance().getWxAppSecret())
                .append("&code=")
                .append(code)
                .append("&grant_type=authorization_code");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(loginUrl.toString()).get().build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue sends the request asynchronously, so the callbacks below run on an OkHttp worker
        // thread rather than the UI thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body at once; a body that is not JSON, or lacks either
                // field, throws JSONException.
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    String accessToken = object.getString("access_token");
                    String openid = object.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not parsing succeeded, so any response received closes the
                    // activity.
                    finish();
                }
            }
        });
    }

    // 通过事件总线发送wxcode
    private void postAuthCode(final String code) {
        // The Handler binds to the calling thread's looper, so the bus post runs after onResp
        // returns, by which time finish() has already been requested.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().post(new ItemInfo(code));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before the SDK handles the intent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        api = WXAPIFactory.createWXAPI(this, ShareConfig.getInstance().getWxAppId(), false);
        // Passes this activity as the handler for the callbacks the SDK makes while handling the
        // intent.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied and cancelled share one branch, and any other code falls to default; every branch
        // finishes the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://用户同意
                // The cast assumes any OK response arriving here is a SendAuth.Resp.
                String code = ((SendAuth.Resp) baseResp).code;
                // Logs only whether a code arrived, never its value.
                AppLogger.log("微信登录", "wxCode--->" + (code == null ? "null" : "received"));

                // The code is posted even when null, since only the log line checks it.
                postAuthCode(code);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            // Uses the app's own launcher intent to bring it to the front when WeChat forwards a
            // message.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }

    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            WXMediaMessage.IMediaObject obj = wxMediaMessage.mediaObject;
            // Only app-extend payloads are handled; any other media object is ignored.
            if (obj != null && (obj instanceof WXAppExtendObject)) {
                WXAppExtendObject appdata = (WXAppExtendObject) obj;
                // The toast text is the extInfo string carried in the payload.
                Toast.makeText(this, appdata.extInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
