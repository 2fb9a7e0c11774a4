package app.settings;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.a3733.gamebox.bean.JBeanBase;
import com.igexin.sdk.PushManager;

import api.CloudApi;
import api.ResponseCallback;

/**
 * Registers this device for push messages: keeps the push app id and the push channel id the
 * server gives at start-up, and tells the server this device's push client id for that channel
 * (again for each signed-in user). Nothing is sent while the push service has no client id.
 */
public class PushRegistrar {

    private static final PushRegistrar INSTANCE = new PushRegistrar();
    /**
     * 0 until init. While it is 0, nothing is reported.
     */
    private int channelId;

    public static PushRegistrar getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, int id, String appId) {
        // Set before recordCid, which sends nothing while the channel is 0.
        channelId = id;
        PrefsManager.getInstance().setPushAppId(appId);
        recordCid(activity);
    }

    public void bindCurrentCid(Context context) {
        // Only an Activity context reports; any other context does nothing.
        if (context instanceof Activity) {
            recordCid((Activity) context);
        }
    }

    private void recordCid(Activity activity) {
        String cid = PushManager.getInstance().getClientid(activity);
        // No client id yet, or no channel: nothing is sent, and nothing here tries again later.
        if (TextUtils.isEmpty(cid) || channelId == 0) {
            return;
        }
        // Success and failure are both ignored.
        CloudApi.getInstance().recordChannelCid(activity, channelId, cid, new ResponseCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
