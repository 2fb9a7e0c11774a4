package app.helper;

import android.app.Activity;

import com.a3733.zyy.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import app.util2.ToastUtils2;

/**
 * Keeps the screen that account flows started from outside a page (such as a third-party sign-in
 * returning to the app) report back to: the main screen attaches itself when it is shown.
 */
public class ActivityMonitor {

    private static final ActivityMonitor INSTANCE = new ActivityMonitor();
    /**
     * Held weakly, so a closed screen can still be collected; get() then returns null.
     */
    private WeakReference<Activity> host = new WeakReference<>(null);

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        // Replaces any earlier host; only the last attached screen is kept.
        host = new WeakReference<>(activity);
    }

    /**
     * Asks WeChat for an authorisation code to bind to the account. WXEntryActivity posts the
     * code back on the bus as an ItemInfo; without WeChat installed the user is told so.
     */
    public void bindWeChat(Activity activity) {
        // The WeChat app id comes from ShareConfig. The last argument asks the SDK to check the
        // WeChat app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareConfig.getInstance().getWxAppId(), true);
        if (!api.isWXAppInstalled()) {
            ToastUtils2.show(activity, activity.getString(R.string.ssdk_wechat_client_inavailable));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user's profile as well as the sign-in code.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }
}
