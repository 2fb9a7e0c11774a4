/*
 * Hosts a WebView screen that one of the static start helpers opens by packing a URL or raw HTML,
 * plus display flags, into Intent extras. initData copies those extras into fields, and onCreate,
 * the toolbar setup and the menu read them. onCreate styles the bars and sets up the WebView with
 * a chrome client for progress and file choosers and a page client for URL overrides, errors and
 * page completion. onPostCreate then attaches the JS bridge and loads the content. File chooser
 * callbacks wait in uploadCallback/uploadCallbacks until the gallery or onActivityResult answers
 * them. RxBus subscriptions and onResume re-notify the page or close the screen, and onDestroy
 * disposes them and destroys the WebView.
 */
package com.a3733.gamebox.ui.etc;

import app.util2.KeyboardHeightHelper;
import app.helper.ApkDownloader;
import app.helper.NotifyHelper;
import app.helper.ShareHelper;
import helper.UriUtils;
import app.jsbridge.JsBridge;
import app.jsbridge.StatusBarStyler;
import app.settings.PrefsManager;
import app.settings.UpdateManager;
import app.settings.UserManager;
import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.ClipboardUtil;
import app.util2.DensityUtil;
import app.util2.FastClickUtil;
import app.util2.LoadingDialogUtil;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.CloudApi;
import api.ResponseCallback;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.BasicActivity;
import cn.melsavio.libraries.util.CommonPopupWindowUtils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanMySelfFunction;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.util.WebViewUtils;
import com.a3733.gamebox.widget.DetailLoadCommonLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;
import app.share.ShareContent;
import listener.RetryListener;
import bus.RxBus;

/**
 * 自定义WebView的Activity
 */
@SuppressLint("CheckResult")
public class WebViewActivity extends BaseActivity implements StatusBarStyler {

    /**
     * Intent extra keys. Each start helper sets only some of them, and initData reads every one
     * with a default (false, null, or a resource colour) when the extra is missing.
     */
    public static final String HTML_DATA = "html_data";
    public static final String HIDE_STATUS_BAR = "hide_status_bar";//全屏，沉浸式
    public static final String IS_WEEK_MONTH_CARD = "is_week_month_card";//是否是周月卡
    public static final String IS_ACTIVE_STAR = "is_active_star";//是否活动关注占资源
    public static final String IS_ACTIVE_PLAYER_RECOMMEND = "is_active_player_recommend";//是否是玩家推荐
    public static final String IS_SIMULATOR_START_VIP = "is_simulator_start_vip";//是否是模拟器会员
    public static final String IS_HMY_START_VIP = "is_hmy_start_vip";
    public static final String NEWS_ID = "newsId"; //新闻id
    public static final String SOURCE_TITLE = "source_title";//客服来源标题
    public static final String IS_SHOW_QIYU = "is_show_qiyu";//是否显示七鱼客服
    public static final String FROM_SMLT = "FROM_SMLT";
    public static final String URL = "url";
    public static final String ADD_JS = "add_js";//是否添加JS接口
    public static final String IS_XIAOHAO = "is_xiaohao";//是否是小号
    public static final String IS_XIAOHAO_PICK_UP = "is_xiaohao_pick_up";//是否是小号领取
    public static final String HIDE_TOOLBAR = "hide_toolbar";
    /**
     * None of the start helpers set these four colour/style keys, so a caller must add them to its
     * own Intent. Otherwise initData falls back to white status and toolbar colours, a gray210
     * progress bar and STATUS_LIGHT true.
     */
    public static final String STATUS_COLOR = "status_color";
    public static final String STATUS_LIGHT = "status_light";
    public static final String TOOLBAR_COLOR = "toolbar_color";
    public static final String PROGRESSBAR_COLOR = "progressbar_color";
    /**
     * Holds a Serializable CustomMenu. When present, onCreateOptionsMenu shows its single item
     * instead of the standard web menu.
     */
    public static final String MENU = "menu";

    /**
     * The entry URL. It is never updated on navigation, so share, copy, open-in-browser and the
     * service button act on the start address rather than the page currently shown.
     */
    public String url;
    public boolean addJs;
    public boolean xiaohao, xiaohaoPickUp;
    public CustomMenu customMenu;
    public boolean hideToolbar;
    public boolean hideStatusBar;
    public int statusBarColor;
    public int toolbarColor;
    public int progressBarColor;
    public boolean statusLightMode;
    /**
     * When non-empty, this takes precedence over url in onPostCreate, and url is then not loaded
     * at all.
     */
    public String htmlData;
    public boolean weekMonthCard;
    public boolean activeStar;
    public boolean activePlayerRecommend;
    public boolean hmyStartVip;
    public String newsId; //新闻id;
    public String sourceTitle;
    public boolean showQiyu;

    @BindView(R.id.rootView)
    View rootView;

    //周卡月卡头部
    @BindView(R.id.rlWeekMonthCard)
    RelativeLayout rlWeekMonthCard;
    @BindView(R.id.ivWeekMonthBack)
    ImageView ivWeekMonthBack;
    @BindView(R.id.tvWeekMonthTitle)
    TextView tvWeekMonthTitle;
    @BindView(R.id.ivWeekMonthAction)
    ImageView ivWeekMonthAction;
    @BindView(R.id.ivWeekMonthClose)
    ImageView ivWeekMonthClose;

    //普通头
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.btnClose)
    View btnClose;
    @BindView(R.id.ivQiyu)
    ImageView ivQiyu;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mDetailLoadLayout)
    DetailLoadCommonLayout mDetailLoadLayout;

    /**
     * Assigned only when there is no customMenu and activeStar is set. It stays null otherwise,
     * which is why toggleStar and loadStarStatus check it before retitling.
     */
    public MenuItem starMenuItem;
    /**
     * Server-side favourite state for newsId. It starts false, is refreshed by loadStarStatus, and
     * toggleStar sends its negation as the requested new state.
     */
    public boolean collected;
    /**
     * Set in onPageFinished. It stays null until the first page finishes, so sharing earlier
     * passes a null title and text.
     */
    public String pageTitle;

    public JsBridge jsBridge;
    /**
     * Created only in the htmlData branch of onPostCreate. It is disposed in onDestroy.
     */
    public Disposable finishSubscription; // 接收新活动的关闭
    /**
     * Set by a "finish_activity" bus message. onResume checks it first and closes the screen
     * instead of running any resume logic.
     */
    public boolean finishOnResume;
    public Disposable eventSubscription;
    /**
     * False until the first onResume completes, so the login check and the JS resume call only run
     * on later resumes.
     */
    public boolean resumed; // 是否已经resume过
    /**
     * Login snapshot taken in initData and refreshed on each later onResume. The screen compares
     * it with the live state to detect a fresh login.
     */
    public boolean loggedIn; // 登录状态
    public CommonPopupWindowUtils popupWindow;

    /**
     * The single-file chooser callback waits here while the gallery is open; it is set back to
     * null before the page is answered.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * The multi-file chooser callback waits here until a gallery callback or onActivityResult
     * answers it. It is cleared afterwards so a later result cannot answer it twice.
     */
    public ValueCallback<Uri[]> uploadCallbacks;

    public UpdateManager webViewHelper;
    public int displayMode;
    /**
     * Set by onReceivedError and read in the next onPageFinished so the error overlay is not
     * replaced by the ok state. Retry clears it.
     */
    public boolean loadError = false;
    /**
     * Zero means no limit was requested. onShowFileChooser turns 0 or less into 9 when
     * multi-select applies, and any value above 1 forces multi-select.
     */
    public int maxFileCount = 0;

    /**
     * Changes only the top padding and keeps the other three sides. It does nothing before the
     * view is bound.
     */
    private void setRootPaddingTop(int top){
        if (rootView != null) {
            rootView.setPadding(rootView.getPaddingLeft(), top,
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
    }

    /**
     * Empty or null HTML only shows a toast. ADD_JS is not put, so initData reads false and the
     * page gets no JS bridge.
     */
    public static void startFromHtml(Context activity, String html) {
        if (TextUtils.isEmpty(html)) {
            ToastUtils2.show(activity, "htmlData cannot be empty");
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(HTML_DATA, html);
            ActivityUtils.startActivity(activity, intent);
        }
    }

    /**
     * Builds url?k1=v1&k2=v2 from the map and trims the last character. With {"a":"1"} and url "x"
     * the result is "x?a=1". With an empty map, "x?" loses its '?' and stays "x". Values are
     * appended as-is, with no encoding, and a '?' is added even if url already has a query. With a
     * non-null map, a null url becomes the text "null", which the emptiness check in the callee
     * then accepts.
     */
    public static void start(Context context, String url, Map<String, String> params) {
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (String key : params.keySet()) {
                sb.append(key);
                sb.append("=");
                sb.append(params.get(key));
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            url = sb.toString();
        }
        start(context, url, true);
    }

    /**
     * The base launcher used by the other start overloads. Empty or null url only shows a toast,
     * and nothing is started.
     */
    public static void start(Context context, String url, boolean addJs) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, addJs);
            ActivityUtils.startActivity(context, intent);
        }
    }

    /**
     * The result reaches the caller's onActivityResult. RESULT_OK is set when the bridge closes
     * with isRefresh true, or on any finish of an hmy VIP page.
     */
    public static void startForResult(Activity activity, String url, boolean addJs, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(activity, "url cannot be empty");
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, addJs);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same as startForResult but without a toolbar and always with the JS bridge.
     */
    public static void start(Activity activity, String url, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(activity, "url cannot be empty");
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, true);
            intent.putExtra(HIDE_TOOLBAR, true);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Started from the fragment, so the result is delivered to that fragment rather than to its
     * activity.
     */
    public static void startForResult(Fragment fragment, String url, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(fragment.getContext(), "url cannot be empty");
        } else {
            Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, true);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void start(Context context, String url) {
        start(context, url, true);
    }

    public static void start(Context context, String url, CustomMenu customMenu, boolean addJs) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, addJs);
            intent.putExtra(MENU, customMenu);
            ActivityUtils.startActivity(context, intent);
        }
    }

    /**
     * FLAG_FULLSCREEN is applied in onCreate when HIDE_STATUS_BAR is set.
     */
    public static void startNoStatusBar(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, true);
            intent.putExtra(HIDE_STATUS_BAR, true);
            ActivityUtils.startActivity(context, intent);
        }
    }

    public static void startNoToolBar(Context context, String url) {
        startNoToolBar(context, url, false);
    }

    /**
     * IS_HMY_START_VIP makes finish post two refresh messages and set RESULT_OK for the caller's
     * requestCode, whichever way the screen closes.
     */
    public static void startHmyVip(Activity context, String url, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, true);
            intent.putExtra(HIDE_TOOLBAR, true);
            intent.putExtra(IS_HMY_START_VIP, true);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds the query the same way as start(Context, String, Map), including its empty-map and
     * null-url behaviour.
     */
    public static void startNoToolBar(Context context, String url, Map<String, String> params) {
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (String key : params.keySet()) {
                sb.append(key);
                sb.append("=");
                sb.append(params.get(key));
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            url = sb.toString();
        }
        startNoToolBar(context, url, false);
    }

    /**
     * Both startNoToolBar overloads above end here, and the Intent always carries ADD_JS true and
     * HIDE_TOOLBAR true.
     */
    public static void startNoToolBar(Context context, String url, boolean addJs) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, true);
            intent.putExtra(HIDE_TOOLBAR, true);
            ActivityUtils.startActivity(context, intent);
        }
    }

    /**
     * The query string is built before the emptiness check, so a null url with a non-null map is
     * not rejected. IS_ACTIVE_PLAYER_RECOMMEND makes image choosers on this page multi-select, up
     * to 9 by default.
     */
    public static void startForFeedback(Context context, String url, Map<String, String> params) {
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (String key : params.keySet()) {
                sb.append(key);
                sb.append("=");
                sb.append(params.get(key));
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            url = sb.toString();
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, true);
            intent.putExtra(IS_ACTIVE_PLAYER_RECOMMEND, true);
            ActivityUtils.startActivity(context, intent);
        }
    }

    /**
     * isActiveStar shows the favourite menu item, which uses newsId. title is handed to the
     * service button together with url, and showQiyu controls that button's visibility.
     */
    public static void startByGameActive(Context context, String url, boolean isActiveStar, String newsId,String title, boolean showQiyu){
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(ADD_JS, true);
            intent.putExtra(IS_ACTIVE_STAR, isActiveStar);
            intent.putExtra(NEWS_ID, newsId);
            intent.putExtra(SOURCE_TITLE,title);
            intent.putExtra(IS_SHOW_QIYU,showQiyu);
            ActivityUtils.startActivity(context, intent);
        }
    }

    /**
     * item must be non-null. Nothing happens for an empty URL. When the item carries a beta
     * version code and it differs from the stored one, the new code is saved and listeners get
     * "refresh_my_function_beta". For example, with 3 stored and an item at 4, it saves 4 and
     * posts; opening the same item again posts nothing.
     */
    public static void startByMySelfFunction(Activity activity, BeanMySelfFunction item) {
        if (!TextUtils.isEmpty(item.getUrl())) {
            WebViewActivity.startNoToolBar(activity, item.getUrl());
            if (item.getBetaVersionCode() > 0) { // 有版本号才调用此接口
                if (PrefsManager.getInstance().getBetaLatestVersion() != item.getBetaVersionCode()) {
                    PrefsManager.getInstance().setBetaLatestVersion(item.getBetaVersionCode());
                    RxBus.getDefault().post("refresh_my_function_beta");
                }
            }
        }
    }

    @Override
    public boolean allowsSlideBack() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_gm_pay;
    }

    /**
     * The bridge is added before the first load so the page's scripts can see the BOX object from
     * its first run.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (addJs) {
            addJsBridge(webView);
        }
        // In HTML mode the content loads with a null base URL, and the screen also listens for
        // "finish_activity" strings. It does not close at once; finishOnResume defers that to the
        // next onResume.
        if (!isEmptyText(htmlData)) {
            JSHookAop.loadDataWithBaseURL(webView, null, htmlData, "text/html", "UTF-8", null);
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
            finishSubscription = RxBus.getDefault().toObservable(String.class).subscribe(
                    new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            if ("finish_activity".equals(s)) {
                                finishOnResume = true;
                            }
                        }
                    });
        } else {
            // URL mode. The hook receives the same arguments just before the WebView itself loads
            // the page.
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
        // Runs in both modes, so bus resume events reach HTML and URL pages alike.
        subscribeResumeEvent();
    }

    /**
     * Disposes any earlier subscription first, so repeated calls leave one listener. Only bus
     * messages with code 10000 trigger the page's global onResume() script, and only while the
     * WebView is present.
     */
    public final void subscribeResumeEvent() {
        RxBus.dispose(eventSubscription);
        eventSubscription = RxBus.getDefault().toObservable(RxBusBaseMessage.class)
                .subscribe(new Consumer<RxBusBaseMessage>() {
                    @Override
                    public void accept(RxBusBaseMessage rxBusBaseMsg) {
                        if (rxBusBaseMsg.getCode() == 10000) {
                            if (webView != null) {
                                JSHookAop.loadUrl(webView, "javascript:onResume()");
                                webView.loadUrl("javascript:onResume()");
                            }
                        }
                    }
                });
    }

    /**
     * Page scripts reach the bridge under the name "BOX". Its close callback may run off the main
     * thread, so it hops to the UI thread before touching the activity. isRefresh true sets
     * RESULT_OK before finishing, so a startForResult caller can refresh.
     */
    public final void addJsBridge(WebView webView) {
        jsBridge = new JsBridge(selfActivity, webView);
        jsBridge.setCloseCallback(new ResultCallback<Boolean>() {
            @Override
            public void onResult(final Boolean isRefresh) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            selfActivity.setResult(RESULT_OK);
                        }
                        selfActivity.finish();
                    }
                });
            }
        });
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    /**
     * Every flag keeps its field default when the Intent is null. Colours default to the white,
     * white and gray210 resources.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            addJs = intent.getBooleanExtra(ADD_JS, false);
            xiaohao = intent.getBooleanExtra(IS_XIAOHAO, false);
            xiaohaoPickUp = intent.getBooleanExtra(IS_XIAOHAO_PICK_UP, false);
            customMenu = (CustomMenu) intent.getSerializableExtra(MENU);
            hideToolbar = intent.getBooleanExtra(HIDE_TOOLBAR, false);
            hideStatusBar = intent.getBooleanExtra(HIDE_STATUS_BAR, false);
            statusBarColor = intent.getIntExtra(STATUS_COLOR, getResources().getColor(R.color.white));
            toolbarColor = intent.getIntExtra(TOOLBAR_COLOR, getResources().getColor(R.color.white));
            progressBarColor = intent.getIntExtra(PROGRESSBAR_COLOR, getResources().getColor(R.color.gray210));
            statusLightMode = intent.getBooleanExtra(STATUS_LIGHT, true);
            htmlData = intent.getStringExtra(HTML_DATA);
            weekMonthCard = intent.getBooleanExtra(IS_WEEK_MONTH_CARD, false);
            activeStar = intent.getBooleanExtra(IS_ACTIVE_STAR, false);
            activePlayerRecommend = intent.getBooleanExtra(IS_ACTIVE_PLAYER_RECOMMEND, false);
            hmyStartVip = intent.getBooleanExtra(IS_HMY_START_VIP, false);
            newsId=intent.getStringExtra(NEWS_ID);
            sourceTitle=intent.getStringExtra(SOURCE_TITLE);
            showQiyu=intent.getBooleanExtra(IS_SHOW_QIYU, false);
        }

        displayMode = AppInfo.getDisplayMode(selfActivity);
        webViewHelper = new UpdateManager(selfActivity);
        // This snapshot is what onResume compares against to notice that the user logged in while
        // away.
        loggedIn = UserManager.getInstance().isLoggedIn();
    }

    /**
     * A null toolbar is ignored. A hidden toolbar is only set to GONE and never becomes the action
     * bar. Otherwise the title is cleared because tvTitle shows it, and the up arrow routes
     * through onBackPressed so web history is walked first.
     */
    @Override
    public void setupToolbar(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        if (hideToolbar) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * A running ApkDownloader download is cancelled both here and in onDestroy, so none runs
     * across this screen's lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApkDownloader.getInstance().cancelDownload();
        KeyboardHeightHelper.attach(this);
        // In immersive mode the root view's top padding equals the status bar height, so the
        // content starts below the status bar.
        if (isImmersiveStatusBarEnabled() && rootView != null) {// 为状态栏留出顶部空间
            rootView.setPadding(rootView.getPaddingLeft(), DensityUtil.getStatusBarHeight(getResources()),
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        if (hideStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Reads the bound views and the colours from initData, so it must run after
        // super.onCreate.
        applyBarStyle();

        // 初始化WebView
        WebViewUtils.setupWebView(webView, selfActivity, swipeRefreshLayout, progressBar,
                createWebViewClient());
        // Third-party cookies are enabled only for this WebView and switched off again in
        // onDestroy.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);

        // On web-app builds the existing user agent gets "; yyazwebview" appended, so served pages
        // can tell they run in this app.
        if (PrefsManager.getInstance().isWebApp())
            webSettings.setUserAgentString(webSettings.getUserAgentString() + "; yyazwebview");

        webView.setWebChromeClient(new WebChromeClient() {

            //扩展浏览器上传文件
            public void openFileChooser(final ValueCallback<Uri> callback, String acceptType, String capture) {
                // Legacy single-file chooser. The callback is always answered once, with the
                // picked file's Uri or with null on error.
                uploadCallback = callback;
                GalleryMagic.openGallery2(selfActivity, new GalleryMagic.GalleryCallback() {
                    @Override
                    public void onError(String msg) {
                        uploadCallback = null;
                        callback.onReceiveValue(null);
                    }

                    @Override
                    public void success(String result) {
                        uploadCallback = null;
                        callback.onReceiveValue(Uri.fromFile(new File(result)));
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar. Any other value, for example 40, shows it and sets
                // it to 40.
                View pb = progressBar;
                if (pb == null)
                    return;
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // Only the first accept type is examined. Types starting with "image" open the
                // in-app gallery, and everything else goes to the system picker after a storage
                // permission check.
                uploadCallbacks = filePathCallback;
                String acceptType = fileChooserParams.getAcceptTypes()[0];

                if (acceptType.startsWith("image")) {
                    // Multi-select applies on player-recommend pages or when more than one file
                    // was requested. A limit of 0 becomes 9 and stays 9 in the field, so later
                    // choosers on the same page also take this branch.
                    if (activePlayerRecommend || maxFileCount > 1) {
                        maxFileCount = maxFileCount <= 0 ? 9 : maxFileCount;
                        // Passed to the gallery as the pre-selection list. It is cleared on every
                        // answer, so a new chooser starts empty.
                        ArrayList<GalleryMagic.BeanImage> selectedImages = new ArrayList<>();
                        GalleryMagic.openGalleryWithSelection(selfActivity, new GalleryMagic.ImageListCallback() {
                            @Override
                            public void onError(String msg) {
                                selectedImages.clear();
                                uploadCallbacks = null;
                                filePathCallback.onReceiveValue(null);
                            }

                            @Override
                            public void success(List<GalleryMagic.BeanImage> result) {
                                selectedImages.clear();
                                // Each picked path becomes a file Uri, in order. A null or empty
                                // result answers null, which the page treats as cancelled.
                                if (result != null && result.size() > 0) {
                                    selectedImages.addAll(result);
                                    uploadCallbacks = null;
                                    Uri[] uris = new Uri[result.size()];
                                    for (int i = 0; i < result.size(); i++) {
                                        uris[i] = Uri.fromFile(new File(result.get(i).getPath()));
                                    }
                                    filePathCallback.onReceiveValue(uris);
                                } else {
                                    uploadCallbacks = null;
                                    filePathCallback.onReceiveValue(null);
                                }
                            }
                        }, maxFileCount, selectedImages);

                    } else {
                        // Single image pick. It answers with a one-element array or null.
                        GalleryMagic.openGallery2(selfActivity, new GalleryMagic.GalleryCallback() {
                            @Override
                            public void onError(String msg) {
                                uploadCallbacks = null;
                                filePathCallback.onReceiveValue(null);
                            }

                            @Override
                            public void success(String result) {
                                uploadCallbacks = null;
                                filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(result))});
                            }
                        });
                    }

                } else {
                    // Non-image types require storage permission first. A denial answers null
                    // immediately, and a grant defers the answer to onActivityResult.
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String permissionHint = getString(R.string.you_need_storage_permission_to_select_pictures);
                    PermissionRequester.request(selfActivity, permissions, permissionHint, new PermissionCallback() {
                        @Override
                        public void onGranted(boolean isAlreadyDef) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            startActivityForResult(intent, REQUEST_FILE_PICKER);
                        }

                        @Override
                        public void onDenied() {
                            PermissionRequester.showDeniedMessage(selfActivity,
                                    getString(R.string.authorization_denied1),
                                    getString(R.string.no_permission_no_way_to_choose_pictures));
                            uploadCallbacks = null;
                            filePathCallback.onReceiveValue(null);
                        }
                    });
                }

                // Returning true tells the WebView this code owns filePathCallback, and every
                // branch above answers it.
                return true;
            }

        });

        // throttleFirst drops taps within 500 ms of an accepted one. Close finishes directly and
        // skips WebView history.
        Observable<Object> clicks = RxView.clicks(ivClose);
        clicks.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                finish();
            }
        });

        ivQiyu.setVisibility(showQiyu ? View.VISIBLE:View.GONE);

        Observable<Object> clicks2= RxView.clicks(ivQiyu);
        clicks2.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // Passes the entry url and sourceTitle, not the current page.
                NotifyHelper.openServiceWithSource(selfActivity,url,sourceTitle);
            }
        });

        mDetailLoadLayout.setOnRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                // loadError is cleared before reloading so the next onPageFinished can switch the
                // overlay back to the ok state.
                loadError = false;
                mDetailLoadLayout.startLoading(true);
                webView.reload();
            }
        });
    }

    /**
     * handleUrlOverride gets the first chance, seeing both the clicked URL and the entry URL. If
     * it declines and the target equals the last finished URL, the page is reloaded explicitly and
     * the navigation consumed. Otherwise the WebView loads it normally. lastUrl is null until the
     * first page finishes, so the first navigation never takes the reload path.
     */
    public WebViewUtils.MyWebViewClient createWebViewClient() {
        return new WebViewUtils.MyWebViewClient(this.swipeRefreshLayout) {

            public String lastUrl;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (WebViewUtils.handleUrlOverride(selfActivity, view, url, WebViewActivity.this.url)) {
                    return true;
                } else {
                    if (lastUrl != null) {
                        if (lastUrl.equals(url)) {
                            JSHookAop.loadUrl(view, url);
                            view.loadUrl(url);
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the load as failed and shows the error overlay with the WebView's
                // description. The flag keeps onPageFinished, which still follows, from hiding it.
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                mDetailLoadLayout.onNg(true,description);
                mDetailLoadLayout.setErrorText(description);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The overlay turns ok only when no error was recorded. onPageLoaded runs before
                // the super call and the title update.
                if (!loadError) {
                    mDetailLoadLayout.onOk();
                }
                onPageLoaded();
                super.onPageFinished(view, url);
                String tvTitleStr = view.getTitle();
                // An empty page title falls back to the web_browsing string, and that value is
                // also kept in pageTitle for sharing.
                if (isEmptyText(tvTitleStr)) {
                    tvTitleStr = getString(R.string.web_browsing);
                }
                if (tvTitle != null) {
                    tvTitle.setText(tvTitleStr);
                }
                pageTitle = tvTitleStr;
                lastUrl = url;
                // Checks the entry URL against the URL that just finished, after lastUrl is
                // updated.
                WebViewUtils.checkUrls(selfActivity, WebViewActivity.this.url, url);

            }
        };
    }

    /**
     * An empty hook called on every page finish. Subclasses can override it to react once the
     * overlay state is set.
     */
    public void onPageLoaded() {
    }

    /**
     * The first resume only sets resumed. On later resumes, a switch from logged out to logged in
     * reloads the page. Otherwise the page's onResume() script runs, and any exception from it is
     * swallowed. For example, if the user leaves to log in and returns, loggedIn is false and the
     * live state true, so the page reloads with no script call. Logging out does not reload.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (finishOnResume) {
            finish();
            return;
        }

        boolean resumeEventSucc = true;
        if (resumed) { // 非第一次resume
            // 登录状态发生变化时重新加载当前页面
            boolean reloaded = false;
            boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
            if (!loggedIn && isLoggedIn) { // 登录状态改变时重新加载
                webView.reload();
                reloaded = true;
                resumeEventSucc = false;
            }
            loggedIn = isLoggedIn;
            if (!reloaded) {
                if (webView != null && resumeEventSucc) {
                    try {
                        JSHookAop.loadUrl(webView, "javascript:onResume()");
                        webView.loadUrl("javascript:onResume()");
                    } catch (Exception e) {
                    }
                }
            }
        }
        resumed = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Any value above 1 turns on multi-select for image choosers even on pages without the
     * player-recommend flag.
     */
    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    /**
     * Acts only on toolbar-less pages, where the root padding stands in for the status bar. The
     * change is posted to run on the UI thread after the current message. A visible status bar
     * gives its height as padding; a hidden one gives 0.
     */
    @Override
    public void setStatusBarVisibility(boolean visible) {
        if (hideToolbar) {
            try {
                if (rootView != null) {
                    int top = visible ? DensityUtil.getStatusBarHeight(getResources()) : 0;
                    rootView.post(()->
                        setRootPaddingTop(top)
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any toolbar colour other than the white resource switches the title, close and back icons
     * and the overflow icon to white. White gets the black set. The progress tint applies only
     * when its colour differs from colorPrimary. If tinting throws, the bar falls back to the
     * white progress drawable.
     */
    public final void applyBarStyle() {
        ActivityUtils.setStatusBarDarkMode(selfActivity, statusLightMode);
        rootView.setBackgroundColor(statusBarColor);

        if (toolbarColor != getResources().getColor(R.color.white)) {
            tvTitle.setTextColor(Color.WHITE);
            ivClose.setImageResource(R.mipmap.ic_close_white);
            mToolbar.setNavigationIcon(R.mipmap.ic_toolbar_back_white2);
            setToolbarMoreIconCustomColor(mToolbar, R.color.white);
        } else {
            tvTitle.setTextColor(Color.BLACK);
            ivClose.setImageResource(R.mipmap.ic_close_black_32);
            mToolbar.setNavigationIcon(R.drawable.icon_left);
            setToolbarMoreIconCustomColor(mToolbar, R.color.black);
        }
        mToolbar.setBackgroundColor(toolbarColor);

        try {
            if (progressBarColor != getResources().getColor(R.color.colorPrimary)) {
                progressBar.setProgressTintList(ColorStateList.valueOf(progressBarColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_progressbar_webview_white));
        }
    }

    /**
     * 设置ToolBar 更多图标自定义颜色
     *
     * @param toolbar
     * @param colorResId
     */
    public static void setToolbarMoreIconCustomColor(Toolbar toolbar, int colorResId) {
        // colorResId is a colour resource id that is resolved here, not a colour value. The
        // overflow drawable is tinted with SRC_ATOP, and any failure only prints the stack trace.
        if (toolbar == null) return;
        try {
            Drawable drawable = ContextCompat.getDrawable(toolbar.getContext(), R.drawable.abc_ic_menu_overflow_material);
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(toolbar.getContext(), colorResId), PorterDuff.Mode.SRC_ATOP);
                toolbar.setOverflowIcon(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The standard menu comes from menu_webview. The star item is looked up and its status
        // loaded only on favourite pages, so the async result can retitle it.
        if (customMenu == null) {
            getMenuInflater().inflate(R.menu.menu_webview, menu);
            if (activeStar) {
                starMenuItem = menu.findItem(R.id.action_star);
                starMenuItem.setVisible(activeStar);
                loadStarStatus();
            }
        } else {
            // A custom menu replaces the whole standard menu with one always-visible item, whose
            // id is CUSTOM_MENU.
            menu.add(0, CustomMenu.CUSTOM_MENU, 0, customMenu.title)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps inside the fast-click window do nothing but are still tracked and consumed. The
        // method returns true for every item.
        if (!FastClickUtil.isFastClick()) {   //判断是否多次点击
            switch (item.getItemId()) {
                case CustomMenu.CUSTOM_MENU:
                    if (customMenu == null) {
                        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
                        return true;
                    }
                    // Opens the custom menu's URL in a new WebViewActivity with the JS bridge;
                    // this screen stays open underneath.
                    start(selfActivity, customMenu.url);
                    break;
                case R.id.action_star:
                    toggleStar();
                    break;
                case R.id.action_share:
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(pageTitle);
                    shareContent.setText(pageTitle);
                    shareContent.setUrl(url);
                    ShareHelper.showShareDialog(selfActivity, shareContent);
                    break;
                case R.id.action_copy_url:
                    ClipboardUtil.copyText(selfActivity, url);
                    ToastUtils2.show(selfActivity, getString(R.string.copied_to_clipboard));
                    break;
                case R.id.action_open_in_browser:
                    ActivityUtils.openUrl(selfActivity, url);
                    break;
                case R.id.action_refresh:
                    webView.reload();
                    break;
                default:
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return true;
    }

    /**
     * The popup is built once, on first use, and then reused. It always drops down from
     * ivWeekMonthAction.
     */
    public final void showPopup() {
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindowUtils.Builder(selfActivity)
                    .setLayoutId(R.layout.popup_web_view_action)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setAlpha(1.0f)
                    .setOnViewCreatedListener(new CommonPopupWindowUtils.OnViewCreatedListener() {
                        @Override
                        public void apply(View view, int layoutResId) {
                            bindPopupActions(view);
                        }
                    })
                    .build();
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAsDropDown(ivWeekMonthAction);
    }

    /**
     * Mirrors the share, copy, open-in-browser and refresh menu actions for the week/month card
     * header. Each handler dismisses the popup after acting.
     */
    public final void bindPopupActions(View parent) {
        final TextView tvShare = parent.findViewById(R.id.tvShare);
        final TextView tvCopyUrl = parent.findViewById(R.id.tvCopyUrl);
        final TextView tvOpenInBrowser = parent.findViewById(R.id.tvOpenInBrowser);
        final TextView tvRefresh = parent.findViewById(R.id.tvRefresh);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(pageTitle);
                shareContent.setText(pageTitle);
                shareContent.setUrl(url);
                ShareHelper.showShareDialog(selfActivity, shareContent);
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvCopyUrl.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ClipboardUtil.copyText(selfActivity, url);
                ToastUtils2.show(selfActivity, getString(R.string.copied_to_clipboard));
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvOpenInBrowser.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ActivityUtils.openUrl(selfActivity, url);
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                webView.reload();
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Dismisses only when the activity is still valid and the popup is showing, so it is harmless
     * when called from onDestroy.
     */
    public final void dismissPopup() {
        if (!ActivityUtils.isActivityInvalid(this) &&
                popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened with either xiaohao flag close on back without walking WebView history.
        if (xiaohao || xiaohaoPickUp) {
            super.onBackPressed();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btnClose, R.id.ivWeekMonthBack, R.id.ivWeekMonthClose, R.id.ivWeekMonthAction})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Fast repeat taps are tracked and otherwise ignored.
        if (FastClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        // btnClose calls the base back handling directly, skipping WebView history.
        // ivWeekMonthBack goes through this class's onBackPressed, so it walks history first.
        if (id != R.id.btnClose) {
            switch (id) {
                case R.id.ivWeekMonthAction:
                    showPopup();
                    break;
                case R.id.ivWeekMonthBack:
                    onBackPressed();
                    break;
                case R.id.ivWeekMonthClose:
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            super.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The request code used only for the non-image system picker started from onShowFileChooser.
     */
    public static final int REQUEST_FILE_PICKER = 111;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every other request code goes to GalleryMagic, which is how the gallery callbacks in the
        // chrome client get their answers.
        if (requestCode != REQUEST_FILE_PICKER) {
            GalleryMagic.onActivityResult(selfActivity, requestCode, resultCode, data);
        } else {
            if (uploadCallbacks != null) {
                // A cancelled or data-less result answers with an empty array. A content Uri that
                // resolves to a path is sent as a file Uri, and one that does not is sent
                // unchanged.
                Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (result != null) {
                    String fileName = UriUtils.getPath(getApplicationContext(), result);
                    if (fileName != null) {
                        File file = new File(fileName);
                        Uri fileUri = Uri.fromFile(file);
                        if (fileUri != null) {
                            Uri[] uris = new Uri[]{fileUri};
                            uploadCallbacks.onReceiveValue(uris);
                        }
                    } else {
                        uploadCallbacks.onReceiveValue(new Uri[]{result});
                    }
                } else {
                    uploadCallbacks.onReceiveValue(new Uri[]{});
                }

                // Cleared after answering so a stray later result cannot answer the same chooser
                // twice.
                uploadCallbacks = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed while the window is still valid. Third-party cookies are switched
        // off before the WebView is destroyed, and then the bridge and both bus subscriptions are
        // released.
        dismissPopup();
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
        webView.destroy();
        if (jsBridge != null) {
            jsBridge.releaseSubscriptions();
        }
        RxBus.dispose(finishSubscription);
        RxBus.dispose(eventSubscription);
        ApkDownloader.getInstance().cancelDownload();
        super.onDestroy();
    }

    /**
     * A logged-out user is sent to login and no request is made. The request asks for the opposite
     * of collected, and the response status sets the new state. For example, collected false sends
     * true, status 1 makes collected true, and the item reads cancel_collection. On error only the
     * loading dialog is dismissed and the state is unchanged.
     */
    public final void toggleStar() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(selfActivity);
            return;
        }

        CloudApi.getInstance().collectResource("1", newsId, !collected,selfActivity, new ResponseCallback<JBeanGameStars>() {
            @Override
            public void onSuccess(JBeanGameStars data) {
                collected = data.getData().getStatus() == 1;
                ToastUtils2.show(selfActivity, data.getMsg());
                if (starMenuItem != null) {
                    starMenuItem.setTitle(getString( collected
                            ? R.string.cancel_collection : R.string.collection));
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtil.dismiss();
            }
        });
    }

    /**
     * Does nothing when logged out, leaving collected false. The request uses the same type "1" as
     * toggleStar, and errors leave the state unchanged.
     */
    public final void loadStarStatus() {
        if (UserManager.getInstance().isLoggedIn()) {
            CloudApi.getInstance().requestCollectStatus(String.valueOf(1),newsId, selfActivity,
                    new ResponseCallback<JBeanGameStars>() {
                        @Override
                        public void onSuccess(JBeanGameStars jBeanGameStars) {
                            collected = jBeanGameStars.getData().getCollectionStatus() == 1;
                            if (starMenuItem != null) {
                                starMenuItem.setTitle(getString(collected
                                        ? R.string.cancel_collection : R.string.collection));
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * Serializable so it can travel as the MENU Intent extra. CUSTOM_MENU serves as the menu item
     * id that onOptionsItemSelected matches.
     */
    public static class CustomMenu implements Serializable {
        public static final int CUSTOM_MENU = 1111;
        public String title;
        public String url;

        public CustomMenu(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }


    /**
     * Null or empty colours are ignored. Others go through Color.parseColor, which accepts forms
     * such as "#FF0000" and throws IllegalArgumentException for text it cannot parse.
     */
    @Override
    public void changeStatusBarColor(String color) {
        if (rootView == null) {
            return;
        }
        if (!TextUtils.isEmpty(color)) {
            rootView.setBackgroundColor(Color.parseColor(color));
        }
    }


    @Override
    public void finish() {
        // For hmy VIP pages, every close path posts two refresh messages and sets RESULT_OK,
        // including the close button, bridge close and back. The result is set before super.finish
        // so the caller receives it.
        if (hmyStartVip) {
            RxBus.getDefault().post("refresh_user_info");
            RxBus.getDefault().post("refresh_back_from_vip_page");
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
