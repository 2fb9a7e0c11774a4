/*
 * Exposes app features to JavaScript running in a WebView: each @JavascriptInterface method can be
 * called from page script and forwards to helpers for navigation, sharing, login, downloads,
 * analytics, window settings and device info. The bridge keeps the host Activity, which nearly
 * every call uses, and optionally the WebView, which the share and WeChat paths use to push
 * results back into the page as script. Several calls subscribe to RxBus lazily and keep the
 * Disposable in a field, so repeated calls do not stack listeners; releaseSubscriptions disposes
 * all four. Host code can set close and receive callbacks that replace finishing on close and
 * capture messages the page posts.
 */
package app.jsbridge;

import app.helper.ActionNavigator;
import app.helper.ActivityMonitor;
import app.helper.AdDialogManager;
import app.helper.GameActionHelper;
import app.helper.ListUtils;
import app.helper.NotifyHelper;
import app.helper.ShareHelper;
import app.helper.ShortcutHelper;
import app.helper.ApkDownloader;

import app.model.ShareState;

import app.analytics.IdCache;
import app.analytics.SensorsDataMagic;

import app.settings.ChannelManager;
import app.settings.IndexConfig;
import app.settings.PrefsManager;
import app.settings.ReyunTracker;
import app.settings.UpdateManager;
import app.settings.UserManager;

import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.ClipboardUtil;
import app.util2.DensityUtil;
import app.util2.FastClickUtil;
import app.util2.GsonFactory;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import api.CloudApi;

import app.share.ShareContent;

import screen.ScreenUtil;
import cloud.obrodex.ItemInfo;

import cn.melsavio.libraries.base.BaseSensorsDataActivity;

import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JSBeanAuthInfo;
import com.a3733.gamebox.bean.SVIPWebReceiveData;
import com.a3733.gamebox.bean.WebDownInfo;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity;
import com.a3733.gamebox.ui.etc.FullScreenWebViewActivity;
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.pccloud.ui.mine.setting.PcMyProfileActivity;
import com.a3733.pccloud.ui.mine.setting.account.PcCertificationActivity;
import com.a3733.pccloud.widget.dialog.BindPhoneNewDialog;
import com.a3733.zyy.R;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import callback.ResultCallback;

import bus.RxBus;

public class JsBridge {

    public Activity activity;
    public WebView webView;
    /**
     * Set by wxOAuth2 only while it is null; WxLoginConsumer disposes it and nulls it after the
     * first non-null ItemInfo, so the next wxOAuth2 call subscribes again.
     */
    public Disposable wxLoginSubscription;
    public String versionName;
    public int versionCode;
    public UpdateManager updater;
    public Disposable shareSubscription;
    /**
     * Tag from the latest share call. The share listener reads it when "share_success" arrives, so
     * a second share before success reports the newer tag.
     */
    public String shareTag;
    /**
     * Created on the first mobShare that gets share info and kept until releaseSubscriptions, so
     * every later ShareState event is forwarded to the page.
     */
    public Disposable mobShareSubscription;
    public Disposable eventSubscription;
    /**
     * When set, close() passes the refresh flag here instead of finishing the activity.
     */
    public ResultCallback<Boolean> closeCallback;
    public ResultCallback<SVIPWebReceiveData> receiveCallback;
    /**
     * Latest message parsed by postMessage, kept even when no receiveCallback is set.
     */
    public SVIPWebReceiveData lastReceivedData;

    /**
     * Only the three-argument constructor sets this; isInFragment reports it to the page.
     */
    public boolean inFragment;
    /**
     * Only the VerifyListener constructor sets this; otherwise verifySuccess and closeVerifyDialog
     * do nothing.
     */
    public VerifyListener verifyListener;

    /**
     * Time of the last accepted login() call, used for the 200 ms debounce.
     */
    public long lastLoginClickTime;

    /**
     * Host hook for the page's verification flow, driven by verifySuccess and closeVerifyDialog.
     */
    public interface VerifyListener {
        void onVerifySuccess(String challenge, String validate);
        void onClose();
    }

    /**
     * webView stays null here, so WxLoginConsumer skips the WeChat code callback for bridges built
     * this way.
     */
    public JsBridge(Activity activity) {
        this.activity = activity;
        versionCode = AppInfo.getVersionCode(activity);
        versionName = AppInfo.getAppVersionName(activity);
        updater = new UpdateManager(activity);
    }

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        versionCode = AppInfo.getVersionCode(activity);
        versionName = AppInfo.getAppVersionName(activity);
        updater = new UpdateManager(activity);
    }

    public JsBridge(Activity activity, WebView webView, boolean inFragment) {
        this.activity = activity;
        this.webView = webView;
        versionCode = AppInfo.getVersionCode(activity);
        versionName = AppInfo.getAppVersionName(activity);
        updater = new UpdateManager(activity);
        this.inFragment = inFragment;
    }

    /**
     * Also leaves webView null; this form wires the verification callbacks instead.
     */
    public JsBridge(Activity activity, VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
        this.activity = activity;
        versionCode = AppInfo.getVersionCode(activity);
        versionName = AppInfo.getAppVersionName(activity);
        updater = new UpdateManager(activity);
    }

    /**
     * Parses the JSON into a BeanAction and lets ActionNavigator open the matching screen. Empty
     * input is ignored, and any parse or navigation error ends in a toast rather than reaching the
     * caller.
     */
    private void runAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        try {
            BeanAction actionBean = GsonFactory.get().fromJson(action, BeanAction.class);
            ActionNavigator.handleAction(activity, actionBean);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils2.show(activity, "跳转出错了");
        }
    }

    @JavascriptInterface
    public void checkUpdate() {
        updater.checkUpdate();
    }

    @JavascriptInterface
    public void openInBrowser(String url) {
        openInBrowser(url, null);
    }

    /**
     * The fallback flag passed to openUrlWithFallback is true only when msgIfFailed is empty.
     * Otherwise a failed open shows msgIfFailed in a dialog. For example, a non-empty url and
     * message "x" with a failed open gives b false and a dialog reading "x". The result tells the
     * page whether the URL opened.
     */
    @JavascriptInterface
    public boolean openInBrowser(String url, String msgIfFailed) {
        boolean b = ActivityUtils.openUrlWithFallback(activity, url, TextUtils.isEmpty(msgIfFailed));
        if (!TextUtils.isEmpty(url) && !b && !TextUtils.isEmpty(msgIfFailed)) {
            if (!ActivityUtils.isActivityInvalid(activity)) {
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setTitle(activity.getString(R.string.tips));
                dialog.setMsg(msgIfFailed);
                dialog.show();
            }
        }
        return b;
    }

    // 跳转到新窗口
    @JavascriptInterface
    public void openInNewWindow(String url) {
        // Calls that come in too quickly in a row are dropped, so repeated taps do not stack
        // windows.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        WebViewActivity.start(activity, url);
    }

    @JavascriptInterface
    public void showActivity(String name) {
        // A few short codes map to fixed screens, and "qbyx" does nothing. Any other name is
        // loaded as a class name by reflection, and a lookup or start failure is only logged.
        switch (name) {
            case "grzx":
                ActivityUtils.startActivity(activity, PcMyProfileActivity.class);
                break;
            case "qbyx":
                break;
            case "yxncy":
                // This screen needs a signed-in user, so guests are sent to login and the screen
                // is not opened.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }
                ClosedBetaActivity.start(activity);
                break;
            default:
                try {
                    Intent intent = new Intent(activity, Class.forName(name));
                    ActivityUtils.startActivity(activity, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @JavascriptInterface
    public void sendEmail(String email) {
        ClipboardUtil.sendEmail(activity, email, "", "");
    }

    @JavascriptInterface
    public void openQQ(String qq) {
        ClipboardUtil.openQQ(activity, qq);
    }

    @JavascriptInterface
    public void changeStatusBarColor(String color) {
        // Only hosts that implement StatusBarStyler react; on other activities the call does
        // nothing.
        if (activity instanceof StatusBarStyler) {
            ((StatusBarStyler) activity).changeStatusBarColor(color);
        }
    }

    @JavascriptInterface
    public void track(String event, String properties) {
        try {
            // properties must be JSON object text; malformed input is logged and the event is
            // dropped.
            SensorsDataMagic.INSTANCE.trackWithProperties(event, new JSONObject(properties));
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("JsBridge track error", e.getMessage());
        }
    }

    @JavascriptInterface
    public String getSourceName() {
        // Pages hosted by activities outside BaseSensorsDataActivity get an empty string.
        if (activity instanceof BaseSensorsDataActivity) {
            return ((BaseSensorsDataActivity) activity).getSourceName();
        }
        return "";
    }

    @JavascriptInterface
    public String getSourceModuleName() {
        if (activity instanceof BaseSensorsDataActivity) {
            return ((BaseSensorsDataActivity) activity).getSourceModule();
        }
        return "";
    }

    @JavascriptInterface
    public void close() {
        close(false);
    }

    @JavascriptInterface
    public void close(boolean isRefresh) {
        // A host callback takes priority; without one, the flag decides whether the opener gets
        // RESULT_OK before finish.
        if (closeCallback != null) {
            closeCallback.onResult(isRefresh);
        } else {
            if (isRefresh) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }

    @JavascriptInterface
    public void postMessage(String data) {
        try {
            // Parse failures are only logged. A good message is stored first, so
            // getLastReceivedData still returns it when no callback is set.
            SVIPWebReceiveData svipWebReceiveData = GsonFactory.get().fromJson(data, SVIPWebReceiveData.class);
            lastReceivedData = svipWebReceiveData;
            if (receiveCallback != null) {
                receiveCallback.onResult(svipWebReceiveData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getFrom() {
        return "6";
    }

    @JavascriptInterface
    public void share(String jsonShare, String tag) {
        // JavascriptInterface calls arrive off the main thread, so the dialog and subscription are
        // set up on the UI thread, and only while the activity is still valid.
        if (!ActivityUtils.isActivityInvalid(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The tag is stored before subscribing so the listener reports the tag of
                        // the newest share.
                        shareTag = tag;
                        ShareContent content = GsonFactory.get().fromJson(jsonShare, ShareContent.class);
                        ShareHelper.showShareDialog(activity, content);
                        // Only one listener exists at a time. It stays subscribed through other
                        // bus strings and removes itself after the first "share_success".
                        if (shareSubscription == null) {
                            shareSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String action) throws Exception {
                                    if ("share_success".equals(action)) {
                                        CloudApi.getInstance().reportActivity(activity, shareTag);

                                        RxBus.dispose(shareSubscription);
                                        shareSubscription = null;
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public String getAuthInfo() {
        JSBeanAuthInfo authInfo = new JSBeanAuthInfo();
        String channel = ChannelManager.getInstance().getChannel();
        // A non-empty cloud channel from an AppChannelHost activity overrides the global channel.
        if (activity instanceof AppChannelHost) {
            String tmpChannel = ((AppChannelHost) activity).getCloudChannel();
            if (!TextUtils.isEmpty(tmpChannel)) {
                channel = tmpChannel;
            }
        }
        authInfo.setChannel(channel);
        authInfo.setTest(false);
        authInfo.setToken(UserManager.getInstance().getToken());
        authInfo.setUuid(PrefsManager.getInstance().getUuid());
        authInfo.setVersionCode(versionCode);
        authInfo.setVersionName(versionName);
        authInfo.setDeviceid(ReyunTracker.getInstance().getDeviceId());
        authInfo.setImei(PrefsManager.getInstance().getImei());
        authInfo.setOaid(PrefsManager.getInstance().getOaid());
        authInfo.setAndroidid(PrefsManager.getInstance().getAndroidId());
        authInfo.setSim_operator_name(IdCache.INSTANCE.getCachedId());
        authInfo.setUseEwm(PrefsManager.getInstance().getVirtualPhoneFlag());
        // The SDK level is sent as a string, such as "30".
        authInfo.setSdkInt("" + Build.VERSION.SDK_INT);
        authInfo.setAndroidVersion(Build.VERSION.RELEASE);
        authInfo.setBeta(false);
        authInfo.setCompany("northwind");
        authInfo.setAppName(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString());
        String anonymousId = SensorsDataMagic.INSTANCE.getAnonymousId();
        authInfo.setAnonymousId(anonymousId);

        authInfo.setAppType("zyy");

        Gson gson = GsonFactory.get();
        // The page receives the whole identity and device bundle as one JSON string.
        String json = gson.toJson(authInfo);
        return json;
    }

    @JavascriptInterface
    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    @JavascriptInterface
    public String getModel() {
        return android.os.Build.MODEL;
    }

    @JavascriptInterface
    public void login() {
        // Ignore repeated calls within 200 ms
        long current = System.currentTimeMillis();
        // The window is measured from the last accepted call. Calls at 1000 ms and 1150 ms open
        // login once; a third at 1250 ms is 250 ms past 1000 and opens it again.
        if (current - lastLoginClickTime < 200) {
            return;
        }
        lastLoginClickTime = current;

        LoginActivity.startForResult(activity);
    }

    @JavascriptInterface
    public void onUserLogin(String token) {
        // An empty token is refused with a toast before any loading dialog appears.
        if (TextUtils.isEmpty(token)) {
            ToastUtils2.show(activity, activity.getString(R.string.token_cannot_be_empty));
            return;
        }

        LoadingDialogUtil.show(activity);
        // The loading dialog is dismissed on both success and failure; only success saves the
        // user.
        UserManager.getInstance().loginWithMobile(activity, token, new UserManager.LoginListener() {
            @Override
            public void onSuccess(BeanUser user) {
                LoadingDialogUtil.dismiss();
                UserManager.getInstance().saveUser(user);
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.dismiss();
                ToastUtils2.show(activity, error);
            }
        });
    }

    @JavascriptInterface
    public void bindPhone() {
        // The dialog has to be created on the UI thread, not the JavaScript binder thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BindPhoneNewDialog dialog = new BindPhoneNewDialog(activity);
                dialog.show();
            }
        });
    }

    @JavascriptInterface
    public boolean checkInstall(String packageName) {
        return AppInfo.isPackageInstalled(activity, packageName);
    }

    @JavascriptInterface
    public void openApp(String packageName) {
        // Packages that are not installed get a toast instead of an attempt to start them.
        if (!AppInfo.isPackageInstalled(activity, packageName)) {
            ToastUtils2.show(activity, activity.getString(R.string.the_app_is_not_installed));
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void startDownload(String bean) {
        try {
            // The page sends a serialized BeanGame; parse or download errors are only logged.
            BeanGame beanGame = GsonFactory.get().fromJson(bean, BeanGame.class);
            DownloadHelper.getInstance().resumeOrDownload(activity, beanGame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void wxOAuth2() {
        // Starts WeChat binding, then waits for the ItemInfo that carries the auth code;
        // WxLoginConsumer hands the code to the page and unsubscribes.
        ActivityMonitor.getInstance().bindWeChat(activity);
        if (wxLoginSubscription == null) {
            wxLoginSubscription = RxBus.getDefault().toObservable(ItemInfo.class).subscribe(new WxLoginConsumer(this));
        }
    }

    @JavascriptInterface
    public void mobShare(String title, String content) {
        GameActionHelper.getInstance().share(activity, false, title, content, new ResultCallback<JBeanShareInfo>() {
            @Override
            public void onResult(JBeanShareInfo jBeanShareInfo) {
                // A null share info stops here, with no dialog and no subscription.
                if (jBeanShareInfo == null) return;

                if (mobShareSubscription == null) {
                    // Subscribed once per bridge; every ShareState posted later calls back into
                    // the page.
                    mobShareSubscription = RxBus.getDefault().toObservable(ShareState.class).subscribe(shareState -> notifyShareCallback(shareState));
                }
                ShareHelper.showShareDialog(activity, jBeanShareInfo.getData().getShareInfo(title, content));
            }

            private void notifyShareCallback(final ShareState shareState) throws Exception {
                // Type and status are joined as raw values into a JavaScript call. Type 1 with
                // status 0 runs JSBridge.getMobShareCallback(1,0).
                final String jsCode = "JSBridge.getMobShareCallback(" + shareState.getShareType() + "," + shareState.getShareStatus() + ")";
                webView.evaluateJavascript(jsCode, null);
            }
        });
    }

    @JavascriptInterface
    public void minimization() {
        if (activity instanceof AppChannelHost) {
            ((AppChannelHost) activity).minimization();
        }
    }

    @JavascriptInterface
    public boolean isMinimization() {
        return activity.isInPictureInPictureMode();
    }

    @JavascriptInterface
    public boolean isSupportMinimization() {
        // Picture-in-picture support is checked only on Android 8.0 and later; earlier versions
        // report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        }
        return false;
    }

    @JavascriptInterface
    public void setStatusBarVisibility(boolean visible) {
        if (activity instanceof StatusBarStyler) {
            ((StatusBarStyler) activity).setStatusBarVisibility(visible);
        }
    }

    @JavascriptInterface
    public void downloadApk(String url) {
        ApkDownloader.getInstance().startDownload(activity, webView, url);
    }

    @JavascriptInterface
    public String getPackageName() {
        return activity.getPackageName();
    }

    @JavascriptInterface
    public void openInNewWindowRefresh(String url) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Opens the page with request code 1001 so the host activity gets the result back in
        // onActivityResult.
        WebViewActivity.startForResult(activity, url, true, 1001);
    }

    @JavascriptInterface
    public void goToGame(String gameId) {
        goToGame(gameId, "");
    }

    @JavascriptInterface
    public void goToGame(String gameId, String source) {
    }

    @JavascriptInterface
    public void goToGameGift(String gameId) {
        goToGameGift(gameId, "");
    }

    @JavascriptInterface
    public void goToGameGift(String gameId, String gameName) {
    }

    @JavascriptInterface
    public void goToGameCoupon(String gameId) {
        goToGameCoupon(gameId, "");
    }

    @JavascriptInterface
    public void goToGameCoupon(String gameId, String gameName) {
    }

    @JavascriptInterface
    public void goToGameFanli(String gameId, String gameName) {
    }

    @JavascriptInterface
    public void goToFanliDetails(String gameUrl, String title, final String cloudGameId, int fanliType) {
        // fanliType 1 or 2 passes false as the last argument and any other type passes true;
        // fanliType 3 gives true.
        final boolean isSyouActivity = fanliType == 1 || fanliType == 2;
        WebViewActivity.startByGameActive(activity, gameUrl, true, title, cloudGameId, !isSyouActivity);
    }

    @JavascriptInterface
    public boolean isInFragment() {
        return inFragment;
    }

    /**
     * Not exposed to JavaScript. With no downloads it returns an empty string, not "[]"; otherwise
     * it returns a JSON array of id, state and progress for each download.
     */
    public final String getDownloadListJson() {
        List<DownloadInfo> downList = DownloadHelper.getInstance().getAllDownloads();
        if (ListUtils.isNullOrEmpty(downList)) {
            return "";
        }
        List<WebDownInfo> infos = new ArrayList<>();
        for (DownloadInfo info : downList) {
            WebDownInfo downInfo = new WebDownInfo(info.getId(), info.getState(), info.getProgress());
            infos.add(downInfo);
        }
        return GsonFactory.get().toJson(infos);
    }

    @JavascriptInterface
    public String getStatusBarHeight() {
        // The height in pixels, returned as a string.
        return String.valueOf(DensityUtil.getStatusBarHeight(activity.getResources()));
    }

    @JavascriptInterface
    public int getKefuUnreadCount() {
        // Reads a static counter kept by NotifyHelper, not a per-activity value.
        return NotifyHelper.unreadCount;
    }

    @JavascriptInterface
    public void consultService(String title, String content, boolean isUrl) {
        try {
            // The service screen opens 100 ms later on the main looper. The activity is checked
            // again at that point because it may have finished in the meantime.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.isActivityInvalid(activity)) {
                        NotifyHelper.openServiceActivity(activity, title, content, null, isUrl);
                    }
                }
            }, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public int getCurrentCloudPlatform() {
        return IndexConfig.getInstance().getCloudType();
    }

    @JavascriptInterface
    public String getProtocolKey() {
        return "4sf8u";
    }

    @JavascriptInterface
    public void viewImage(String url) {
        ImageViewerNewActivity.start(activity, null, url);
    }

    @JavascriptInterface
    public void setCanScreenShots(boolean canScreenShot) {
        // FLAG_SECURE blocks screenshots and screen recording of this window; clearing it allows
        // them again.
        if (canScreenShot) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @JavascriptInterface
    public void setScreenOrientation(int screenOrientation) {
        // 0 locks portrait and 1 locks landscape; any other number leaves the orientation as it
        // is.
        if (screenOrientation == 0) {
            ScreenUtil.lockPortrait(activity);
        } else if (screenOrientation == 1) {
            ScreenUtil.lockLandscape(activity);
        }
    }

    @JavascriptInterface
    public void setScreenOrientation(String screenOrientation) {
        // Skipped entirely on API 26. Otherwise "0" means portrait and any other value, including
        // null, means landscape.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }

        activity.setRequestedOrientation("0".equals(screenOrientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @JavascriptInterface
    public void verifySuccess(String challenge, String validate) {
        // Without a listener the verification result is dropped.
        if (verifyListener != null) {
            verifyListener.onVerifySuccess(challenge, validate);
        }
    }

    /**
     * Java-side accessors for the host; they are not exposed to JavaScript.
     */
    public SVIPWebReceiveData getLastReceivedData() {
        return lastReceivedData;
    }

    public void setReceiveCallback(ResultCallback<SVIPWebReceiveData> receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    public void setCloseCallback(ResultCallback<Boolean> closeCallback) {
        this.closeCallback = closeCallback;
    }

    @JavascriptInterface
    public void setMaxFileCount(int maxFileCount) {
        Log.e("setMaxFileCount", "" + maxFileCount);
        // Only WebViewActivity hosts use the limit; on other hosts the value is just logged.
        if (activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).setMaxFileCount(maxFileCount);
        }
    }

    @JavascriptInterface
    public void createShortcut(String id, String title, String iconUrl) {
        // All three values are required; if any is missing, no shortcut is created.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title) || TextUtils.isEmpty(iconUrl)) {
            return;
        }
        ShortcutHelper.createShortcutAsync(activity, iconUrl, title, id, true);
    }

    @JavascriptInterface
    public void closeVerifyDialog() {
        if (verifyListener != null) {
            verifyListener.onClose();
        }
    }

    @JavascriptInterface
    public void showActivityAd(int position) {
        AdDialogManager.getInstance().showByPosition(activity, position);
    }

    @JavascriptInterface
    public void memAuth() {
        ActivityUtils.startActivity(activity, PcCertificationActivity.class);
    }

    @JavascriptInterface
    public void submitTrackingPayment(String orderNo, String type, String currencyType, float money) {
        // Payments are reported to ReyunTracker only when IndexConfig enables tracking.
        if (IndexConfig.getInstance().isAccessTrackingIo()) {
            ReyunTracker.getInstance().trackPayment(orderNo, type, currencyType, money);
        }
    }

    @JavascriptInterface
    public void openInNewFullScreenWindow(String url) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        FullScreenWebViewActivity.start(activity, url);
    }

    @JavascriptInterface
    public void openInNewFullScreenWindow(String url, String gameId) {
        // Same debounce as the single-argument form, but it also passes the game id to the
        // full-screen page.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        FullScreenWebViewActivity.start(activity, url, gameId);
    }

    @JavascriptInterface
    public void openInNewWindowHiddenToolBar(String url) {
        WebViewActivity.startNoToolBar(activity, url);
    }

    @JavascriptInterface
    public void showActivityByAction(final String action) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            public void run() {
                JsBridge.this.runAction(action);
            }
        });
    }

    @JavascriptInterface
    public void receiveFirstChargeSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posts a bus event that listeners use to hide the first-charge floating image.
                RxBus.getDefault().post("float_image_first_coupon_hide");
            }
        });
    }

    /**
     * Each subscription is disposed and then nulled, so a later share, WeChat or mobShare call
     * subscribes again instead of reusing a dead Disposable.
     */
    public void releaseSubscriptions() {
        RxBus.dispose(shareSubscription);
        shareSubscription = null;

        RxBus.dispose(wxLoginSubscription);
        wxLoginSubscription = null;

        RxBus.dispose(mobShareSubscription);
        mobShareSubscription = null;

        RxBus.dispose(eventSubscription);
        eventSubscription = null;
    }
}
