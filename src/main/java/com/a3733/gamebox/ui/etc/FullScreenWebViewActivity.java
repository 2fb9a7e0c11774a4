/*
 * Shows one web page in an immersive full-screen activity and can expose a JsBridge to the page
 * under the name BOX. The static start overloads put the URL and flags into intent extras, and
 * initData2 reads them back. onCreate then sets up the window, the WebView, the chrome client and
 * an RxBus listener, and onPostCreate attaches the bridge and loads the URL, so the extras must be
 * read before either of those runs. Each new instance posts FINISH, which older instances answer
 * by finishing. A file upload from the page is held in filesCallback or fileCallback until a
 * picker result is handed back to the WebView.
 */
package com.a3733.gamebox.ui.etc;

import app.util2.KeyboardHeightHelper;
import helper.UriUtils;
import app.jsbridge.JsBridge;
import app.settings.PrefsManager;
import app.settings.UpdateManager;
import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import screen.ScreenUtil;
import com.a3733.gamebox.R;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.util.WebViewUtils;
import com.a3733.pccloud.ui.PcCloudMainActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import bus.RxBus;

@SuppressLint("SetJavaScriptEnabled")
public class FullScreenWebViewActivity extends BaseActivity {

    /**
     * RxBus string event. Every live instance that receives it clears fromLauncher and finishes.
     */
    public static final String FINISH = "FullScreenWebViewActivity.finish";
    public static final String TASK_LABEL = "task_label";

    /**
     * Intent extra keys written by the start overloads and read back in initData2.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_ADD_JS = "add_js";
    public static final String KEY_FROM_LAUNCHER = "from_launcher";
    public static final String KEY_FULL_S = "full_s";
    public static final String KEY_SCREEN_ORIENTATION = "screen_orientation";
    /**
     * Request code for the ACTION_GET_CONTENT picker opened from onShowFileChooser.
     * onActivityResult turns its result into a filesCallback value.
     */
    public static final int REQUEST_FILE_PICKER = 111;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The page's pending upload callback. It is set when a chooser opens and cleared once a value
     * has been passed back, so each callback is answered at most once.
     */
    public ValueCallback<Uri[]> filesCallback;
    public ValueCallback<Uri> fileCallback;
    public String url;
    public String taskLabel;
    public boolean fromLauncher;

    public boolean addJs;
    public boolean fullScreen;
    /**
     * Lets onResume skip the page's onResume() hook on the first resume, which happens right after
     * creation.
     */
    public boolean firstResume = true;

    /**
     * When true, onCreate locks the screen to landscape.
     */
    public boolean screenOrientation = false;
    public int screenType;
    public UpdateManager hostHelper;

    public Disposable eventSubscription;
    public JsBridge jsBridge;

    public static void start(Context context, String url) {
        start(context, url, true, true);
    }

    public static void start(Context context, String url, String taskLabel) {
        start(context, url, true, true, false, taskLabel);
    }

    /**
     * Builds a query string from paramMap. For example, url "a" with {k=v, x=y} becomes
     * "a?k=v&x=y&", and deleteCharAt drops the trailing "&". For an empty map it drops the "?"
     * instead, leaving "a". Pair order follows the map's key iteration, and values are appended as
     * given.
     */
    public static void start(Context context, String url, Map<String, String> paramMap) {
        if (paramMap != null) {
            StringBuilder builder = new StringBuilder().append(url);
            builder.append("?");
            for (String str : paramMap.keySet()) {
                builder.append(str).append("=").append(paramMap.get(str)).append("&");
            }
            builder.deleteCharAt(builder.length() - 1);
            url = builder.toString();
        }
        start(context, url, true);
    }

    /**
     * This overload sets no full-screen, orientation or task extras and no document flags, so the
     * page opens in the caller's task and those fields fall back to false.
     */
    public static void start(Context context, String url, boolean addJs) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
            return;
        }

        Intent intent = new Intent(context, FullScreenWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ADD_JS, addJs);
        ActivityUtils.startActivity(context, intent);
    }

    public static void start(Context context, String url, boolean addJs, String taskLabel) {
        start(context, url, addJs, true, false, taskLabel);
    }

    public static void start(Context context, String url, boolean addJs, boolean fullScreen) {
        start(context, url, addJs, fullScreen, false, null);
    }

    public static void start(Context context, String url, boolean addJs, boolean fullScreen,
                             boolean screenOrientation, String taskLabel) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(context, "url cannot be empty");
            return;
        }

        Intent intent = new Intent(context, FullScreenWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ADD_JS, addJs);
        intent.putExtra(KEY_FULL_S, fullScreen);
        intent.putExtra(KEY_SCREEN_ORIENTATION, screenOrientation);
        if (!TextUtils.isEmpty(taskLabel)) {
            intent.putExtra(TASK_LABEL, taskLabel);
        }
        // NEW_DOCUMENT together with MULTIPLE_TASK gives every launch its own task in recents.
        // onCreate labels that task with taskLabel when one is supplied.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Also called from onResume, so the navigation bar and status bar are hidden again whenever
     * the activity comes back to the foreground.
     */
    public void hideSystemUi() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public boolean allowsSlideBack() {
        return true;
    }

    @Override
    public boolean isHelperEnabled() {
        return false;
    }

    @Override
    public void finish() {
        // 1 is Configuration.ORIENTATION_PORTRAIT. Outside portrait the activity first asks for
        // portrait and then calls finish again after 400 ms. That second call runs this same
        // check, so the real finish only happens once the configuration reports portrait.
        if (getResources().getConfiguration().orientation != 1) {
            selfActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FullScreenWebViewActivity.this.finish();
                }
            }, 400);
        } else {
            super.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_toolbar_webview;
    }

    /**
     * Must run before onCreate's body and onPostCreate, because they read screenOrientation,
     * taskLabel, url and addJs. Missing booleans default to false.
     */
    @Override
    public void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            addJs = intent.getBooleanExtra(KEY_ADD_JS, false);
            fullScreen = intent.getBooleanExtra(KEY_FULL_S, false);
            fromLauncher = intent.getBooleanExtra(KEY_FROM_LAUNCHER, false);
            screenOrientation = intent.getBooleanExtra(KEY_SCREEN_ORIENTATION, false);
            taskLabel = intent.getStringExtra(TASK_LABEL);
        }
        screenType = AppInfo.getScreenType(selfActivity);
        hostHelper = new UpdateManager(selfActivity);
    }

    @SuppressLint("AddJavascriptInterface")
    public void addJsBridge(WebView webView) {
        jsBridge = new JsBridge(selfActivity, webView);
        // Pages see the bridge as window.BOX. It is attached in onPostCreate before the first
        // loadUrl.
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    public WebViewUtils.MyWebViewClient createWebViewClient() {
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {
            // The URL of the last page that finished loading in this client, or null before the
            // first one finishes.
            public String currentUrl;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
                // Passes both the start URL and the URL that just finished to checkUrls.
                WebViewUtils.checkUrls(selfActivity, FullScreenWebViewActivity.this.url, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // handleUrlOverride gets the first chance at the navigation and also receives the
                // start URL. If it returns true, nothing else happens here.
                if (WebViewUtils.handleUrlOverride(selfActivity, view, url, FullScreenWebViewActivity.this.url)) {
                    return true;
                }
                // A navigation to the page already shown is loaded explicitly and reported as
                // handled. Any other URL returns false, so the WebView loads it itself.
                if (currentUrl != null && currentUrl.equals(url)) {
                    JSHookAop.loadUrl(view, url);
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FILE_PICKER:
                if (filesCallback != null) {
                    // A cancelled picker or missing data gives a null result. It is still answered
                    // with an empty array so the WebView's pending chooser gets its value.
                    Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                    if (result != null) {
                        // The content URI is turned into a file path and then a file URI. If no
                        // path can be resolved, an empty array is sent instead.
                        String path = UriUtils.getPath(getApplicationContext(), result);
                        if (path != null) {
                            Uri uri = Uri.fromFile(new File(path));
                            if (uri != null) {
                                filesCallback.onReceiveValue(new Uri[]{uri});
                            }
                        } else {
                            filesCallback.onReceiveValue(new Uri[]{});
                        }
                    } else {
                        filesCallback.onReceiveValue(new Uri[]{});
                    }
                    // Cleared whatever the outcome, so a later result for this code cannot reach a
                    // callback that was already answered.
                    filesCallback = null;
                }
                break;
            // A successful result for request code 1001 reloads the current page. A cancelled one
            // leaves the page as it is.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    webView.reload();
                }
                break;
            default:
                // All other request codes are passed to GalleryMagic.onActivityResult.
                GalleryMagic.onActivityResult(selfActivity, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A back press exits only if it comes within 2000 ms of the last one. lastBackPressTime
        // starts at 0, so the first press always shows the toast. A press at t and another at
        // t+1500 exits, while a second press at t+2500 just shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils2.show(selfActivity, getString(R.string.press_again_to_exit_the_game));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is posted before this instance subscribes, so only older instances receive it.
        RxBus.getDefault().post(FullScreenWebViewActivity.FINISH); // 发消息关闭其它全面屏网页页面

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();

        // Keeps the screen on only when the stored preference asks for it.
        if (PrefsManager.getInstance().isH5KeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Depends on initData2 having already filled screenOrientation from the intent.
        if (screenOrientation) {
            ScreenUtil.lockLandscape(selfActivity);
        }

        WebViewUtils.setupWebView(webView, selfActivity, swipeRefreshLayout, progressBar, createWebViewClient());

        WebSettings settings = webView.getSettings();
        // Makes the WebView honour the page's viewport meta tag instead of a fixed layout width.
        settings.setUseWideViewPort(true);

        KeyboardHeightHelper.attach(this);

        if (PrefsManager.getInstance().isWebApp()) {
            String userAgentString = settings.getUserAgentString();
            // Appends a fixed marker to the default user agent, but only when the web-app
            // preference is set.
            settings.setUserAgentString(userAgentString + "; yyazwebview");
        }

        // Turned off again in onDestroy before the WebView is destroyed.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true); // 允许跨域 Cookie

        if (webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            // ACTION_GET_CONTENT选择文件上传
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored in a field because the non-image path answers it later from
                // onActivityResult.
                filesCallback = filePathCallback;
                String acceptType = fileChooserParams.getAcceptTypes()[0];
                // Only the first accepted MIME type is checked. Image types go to the gallery
                // picker, and anything else needs storage permission and opens a generic picker
                // for any type.
                if (!acceptType.startsWith("image")) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String desc = getString(R.string.you_need_storage_permission_to_select_pictures);
                    PermissionRequester.request(selfActivity, permissions, desc, new PermissionCallback() {
                        @Override
                        public void onGranted(boolean allGranted) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            startActivityForResult(intent, REQUEST_FILE_PICKER);
                        }

                        @Override
                        public void onDenied() {
                            String title = getString(R.string.authorization_denied1);
                            String hint = getString(R.string.no_permission_no_way_to_choose_pictures);
                            PermissionRequester.showDeniedMessage(selfActivity, title, hint);
                            // A denied permission cancels the upload by passing null, which is how
                            // a WebView file chooser is told nothing was picked.
                            filesCallback = null;
                            filePathCallback.onReceiveValue(null);
                        }
                    });
                } else {
                    GalleryMagic.openGallery2(selfActivity, new GalleryMagic.GalleryCallback() {
                        @Override
                        public void success(String filePath) {
                            filesCallback = null;
                            Uri uri = Uri.fromFile(new File(filePath));
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                        }

                        @Override
                        public void onError(String msg) {
                            filesCallback = null;
                            filePathCallback.onReceiveValue(null);
                        }
                    });
                }
                // Returning true tells the WebView this code has taken over the chooser and will
                // answer filePathCallback.
                return true;
            }

            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) {
                    return;
                }
                // The bar is hidden at 100 and shown again for any lower value, so it reappears on
                // every new load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // A single-URI chooser that has no @Override. It always opens the gallery picker
            // whatever acceptType is, and answers through fileCallback.
            public void openFileChooser(final ValueCallback<Uri> callback, String acceptType, String capture) {
                fileCallback = callback;
                GalleryMagic.openGallery2(selfActivity, new GalleryMagic.GalleryCallback() {
                    @Override
                    public void success(String filePath) {
                        fileCallback = null;
                        callback.onReceiveValue(Uri.fromFile(new File(filePath)));
                    }

                    @Override
                    public void onError(String msg) {
                        fileCallback = null;
                        callback.onReceiveValue(null);
                    }
                });
            }
        });

        eventSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Any other string on the bus is ignored. Clearing fromLauncher first means a
                // closed instance does not reopen PcCloudMainActivity in onDestroy.
                if (FullScreenWebViewActivity.FINISH.equals(s)) {
                    fromLauncher = false;
                    finish();
                }
            }
        });

        // Labels the separate document task that start created.
        if (!TextUtils.isEmpty(taskLabel)) {
            setTaskDescription(new ActivityManager.TaskDescription(taskLabel));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
        // The WebView is destroyed before the bridge releases its subscriptions.
        webView.destroy();
        if (jsBridge != null) {
            jsBridge.releaseSubscriptions();
        }
        // Disposing the subscription stops FINISH events from reaching this instance once it is
        // destroyed.
        RxBus.dispose(eventSubscription);
        // An instance opened from the launcher, and not closed by FINISH, returns to
        // PcCloudMainActivity when it ends.
        if (fromLauncher) {
            ActivityUtils.startActivity(selfActivity, PcCloudMainActivity.class);
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The bridge is attached before the first load so scripts on the start page can already
        // call BOX.
        if (addJs) {
            addJsBridge(webView);
        }
        // Every load is done as a JSHookAop.loadUrl call followed by a real loadUrl call, as at
        // the other load sites in this class.
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        hideSystemUi();
        // On every resume after the first, calls the page's global onResume() function. Any
        // exception from that call is swallowed so the lifecycle can continue.
        if (!firstResume && webView != null) {
            try {
                final String str = "javascript:onResume()";
                JSHookAop.loadUrl(webView, str);
                webView.loadUrl(str);
            } catch (Exception e) {
            }
        }
        firstResume = false;
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
