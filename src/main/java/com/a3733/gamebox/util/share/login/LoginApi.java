/*
 * Runs a social login through ShareSDK and hands the fetched user profile to a LoginListener.
 * Callers set the platform name and listener first, then call login, which returns without doing
 * anything if no platform name is set or ShareSDK knows no such platform. login clears any valid
 * authorization, registers a PlatformActionListener and calls showUser. The SDK callbacks wrap
 * their results in Messages and post them to a main-looper Handler. handleMessage then shows a
 * toast for cancel or error, or passes the platform name and profile map to the listener.
 */
package com.a3733.gamebox.util.share.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import sharelogin.LoginListener;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class LoginApi implements Handler.Callback
{
    public static final String TAG = LoginApi.class.getSimpleName();

    public Context context;
    public String platformName;
    public LoginListener listener;

    public static final int MSG_CANCEL = 1;// 取消操作
    public static final int MSG_ERROR = 2;//异常
    public static final int MSG_COMPLETE = 3;//成功

    /**
     * Bound to the main looper with this object as its callback, so every toast and listener call
     * from handleMessage runs on the main thread, whichever thread the SDK callback used.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what) {
            case MSG_CANCEL:  // 取消
                Toast.makeText(context, "取消登录", Toast.LENGTH_SHORT).show();
                break;

            case MSG_ERROR:  // 错误
                // This cast relies on onError putting the Throwable itself in msg.obj.
                Throwable throwable = (Throwable) msg.obj;
                String err = "caught error: " + throwable.getMessage();
                Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                throwable.printStackTrace();
                break;

            case MSG_COMPLETE:  // 成功
                // The array is packed by onComplete: element 0 is the platform name and element 1
                // is the profile map.
                Object[] res = (Object[]) msg.obj;
                String platformName = (String) res[0];
                @SuppressWarnings("unchecked")
                HashMap<String, Object> data = (HashMap<String, Object>) res[1];
                if (listener != null) {
                    listener.onUserInfo(platformName, data);
                }
                break;
        }

        // Returning false lets the Handler's own handleMessage run afterwards as well.
        return false;
    }

    public void login(Context context) {
        // Keeps the application context, not the caller's, because the toasts in handleMessage may
        // show after the caller is gone.
        this.context = context.getApplicationContext();
        if (platformName == null) {
            return;
        }

        final Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            return;
        }

        // Clears an authorization that is still valid, so showUser authorizes again instead of
        // reusing the old account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        // 设置授权事件回调
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> data) {
                // Only the user-info action is forwarded; results for other actions are dropped.
                if (action == Platform.ACTION_USER_INFOR) {
                    //通过SSDK获取用的信息（只记录键名，值可能含有凭据）
                    for (String key : data.keySet()) {
                        Log.v(TAG, "key -> " + key);
                    }
                    Message msg = new Message();
                    msg.what = MSG_COMPLETE;
                    msg.arg2 = action;
                    msg.obj = new Object[]{plat.getName(), data};
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_ERROR;
                    msg.arg2 = action;
                    msg.obj = t;
                    handler.sendMessage(msg);
                }
                // The stack trace is printed for every action; user-info errors are printed a
                // second time in handleMessage.
                t.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_CANCEL;
                    msg.arg2 = action;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }
        });
        // Starts authorization and the user-info fetch; the result comes back only through the
        // listener registered above.
        platform.showUser(null);//授权并获取用户信息
    }

    public void setOnLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public void setPlatform(String platformName) {
        this.platformName = platformName;
    }
}
