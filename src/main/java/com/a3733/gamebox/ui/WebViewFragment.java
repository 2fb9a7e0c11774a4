/*
 * Shows a web page inside a fragment and lets the page pick files from the device. The argument
 * Bundle supplies the URL, title and display flags. initData3 reads them into fields, and
 * initViews uses those fields to pad the layout, set the title, configure the progress bar and
 * WebView, optionally expose a JsBridge, and then load either inline HTML or the URL. File inputs
 * on the page are answered through callbacks held in fields: image inputs go to GalleryMagic,
 * other inputs go to a system picker whose result arrives in onActivityResult. onResume reloads
 * the page after a fresh login or otherwise calls the page's onResume() script, and onDestroy
 * releases the WebView, the bridge and the bus subscription.
 */
package com.a3733.gamebox.ui;

import app.util2.KeyboardHeightHelper;
import helper.UriUtils;
import app.jsbridge.JsBridge;
import bus.RxBus;
import app.settings.UpdateManager;
import app.settings.UserManager;
import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.DensityUtil;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.util.WebViewUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebViewFragment extends BaseFragment {

    /**
     * Keys of the argument Bundle read in initData3. newInstance writes only url and title (plus
     * "trans_status_bar"), so the other keys fall back to the defaults given there unless a caller
     * adds them to the Bundle.
     */
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public static final String ADD_JS_KEY = "add_js";
    public static final String PROGRESSBAR_COLOR_KEY = "progressbar_color";
    public static final String HIDE_STATUS_BAR_KEY = "hide_status_bar";
    public static final String IS_MORE_PHOTO_UP_KEY = "is_more_photo_up";
    public static final String IS_AUTO_LAYOUT_HEIGHT_KEY = "is_auto_layout_height";

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public AppCompatActivity boundActivity;
    public Disposable eventSubscription;
    public JsBridge jsBridge;
    public boolean finishActivityOnEvent;

    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> fileChooserCallback;

    /**
     * Request code for the generic file picker started from onShowFileChooser. onActivityResult
     * matches it, handles 1001 separately, and forwards every other code to GalleryMagic.
     */
    public static final int REQUEST_FILE_PICKER = 333;
    public int statusBarHeight;
    public UpdateManager helper;
    public boolean hideStatusBar;
    public int progressBarColor;
    public boolean morePhotoUp;
    public boolean autoLayoutHeight;
    public boolean transStatusBar;
    public String title;
    public String htmlData;
    public boolean addJs;
    public String url;
    public long lastTime;

    /**
     * Packs url, title and the translucent status bar flag into the arguments; the other keys are
     * left unset, so their defaults apply.
     */
    public static WebViewFragment newInstance(String url, String title, boolean transStatusBar) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putBoolean("trans_status_bar", transStatusBar);
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends extraParams as a query string without URL-encoding, in keySet order. For example,
     * url "a?x=1" with {k=v} builds "a?x=1&k=v&", and removing the last character gives
     * "a?x=1&k=v". url must be non-null when extraParams is non-null, because contains is called
     * on it.
     */
    public static WebViewFragment newInstance(String url, String title, boolean transStatusBar, Map<String, String> extraParams) {
        if (extraParams != null) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(url);
            if (url.contains("?")) {
                urlBuilder.append("&");
            } else {
                urlBuilder.append("?");
            }
            for (String key : extraParams.keySet()) {
                urlBuilder.append(key).append("=").append(extraParams.get(key)).append("&");
            }
            // Drops the trailing '&'. With an empty map this removes the '?' or '&' just added, so
            // the URL is returned unchanged.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            url = urlBuilder.toString();
        }
        return newInstance(url, title, transStatusBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    /**
     * Login state at the last check; onResume compares it with the current state to detect a login
     * made while the page was hidden.
     */
    public boolean loggedIn;

    /**
     * Defaults when a key is missing: addJs true, progress color white, transStatusBar true, the
     * other flags false and the title empty.
     */
    @Override
    public void initData3() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString(URL_KEY);
            addJs = arguments.getBoolean(ADD_JS_KEY, true);
            hideStatusBar = arguments.getBoolean(HIDE_STATUS_BAR_KEY, false);
            progressBarColor = arguments.getInt(PROGRESSBAR_COLOR_KEY,
                    getResources().getColor(R.color.white));
            morePhotoUp = arguments.getBoolean(IS_MORE_PHOTO_UP_KEY, false);
            autoLayoutHeight = arguments.getBoolean(IS_AUTO_LAYOUT_HEIGHT_KEY, false);
            title = arguments.getString(TITLE_KEY, "");
            transStatusBar = getArguments().getBoolean("trans_status_bar", true);
        }

        statusBarHeight = DensityUtil.getStatusBarHeight(hostActivity.getResources());

        helper = new UpdateManager(hostActivity);

        loggedIn = UserManager.getInstance().isLoggedIn();
    }

    /**
     * With transStatusBar, the root is padded by the status bar height so content starts below a
     * translucent status bar. An empty title leaves tvTitle as the layout defines it.
     */
    public final void applyLayoutAndTitle() {
        if (transStatusBar) {
            rootLayout.setPadding(0, DensityUtil.getStatusBarHeight(getResources()), 0, 0);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Builds the WebView client that handles in-page navigation. Every URL first goes to
     * WebViewUtils.handleUrlOverride together with the fragment's starting URL. A URL equal to the
     * last finished page is loaded directly and reported as handled. Any other URL returns false,
     * so the WebView loads it itself.
     */
    public WebViewUtils.MyWebViewClient createWebViewClient() {
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {

            // URL of the most recently finished page, or null before the first page finishes.
            public String lastPageUrl;

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                webView.getTitle();
                lastPageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (WebViewUtils.handleUrlOverride(hostActivity, view, url, WebViewFragment.this.url)) {
                    return true;
                }

                // Reloading the page that has just finished loading is done in place
                if (lastPageUrl != null && lastPageUrl.equals(url)) {
                    JSHookAop.loadUrl(view, url);
                    view.loadUrl(url);
                    return true;
                }

                return false;
            }
        };
    }

    /**
     * Also sets the host's status bar to dark mode. A tint is applied only when the color differs
     * from the white default. If tinting throws, the white layer-list drawable is used instead.
     */
    public final void initProgressBar() {
        ActivityUtils.setStatusBarDarkMode(hostActivity, true);

        try {
            if (progressBarColor != getResources().getColor(R.color.white)) {
                progressBar.setProgressTintList(ColorStateList.valueOf(progressBarColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_progressbar_webview_white));
        }
    }

    /**
     * Applies the shared WebViewUtils setup with this fragment's client, then enables third-party
     * cookies for this WebView; onDestroy switches them off again.
     */
    public final void initWebView() {
        WebViewUtils.setupWebView(webView, hostActivity, swipeRefreshLayout, progressBar,
                createWebViewClient());
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressBar progressBar = WebViewFragment.this.progressBar;
            }

            // Single-Uri chooser entry point, not marked as an override. The picked path is
            // returned as a file Uri, or null on error, and uploadCallback is cleared in both
            // cases.
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                uploadCallback = callback;

                GalleryMagic.openGallery2(boundActivity, new GalleryMagic.GalleryCallback() {
                    @Override
                    public void success(String path) {
                        uploadCallback = null;
                        callback.onReceiveValue(Uri.fromFile(new File(path)));
                    }

                    @Override
                    public void onError(String errorMsg) {
                        uploadCallback = null;
                        callback.onReceiveValue(null);
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileChooserCallback = filePathCallback;

                if (fileChooserParams.getAcceptTypes()[0].startsWith("image")) {
                    if (morePhotoUp) {
                        // Holds the current selection passed to GalleryMagic together with 9; it
                        // is cleared and refilled on every result.
                        List<GalleryMagic.BeanImage> selectedImages = new ArrayList<>();
                        GalleryMagic.openGalleryWithSelection(boundActivity, new GalleryMagic.ImageListCallback() {
                            @Override
                            public void success(List<GalleryMagic.BeanImage> list) {
                                selectedImages.clear();

                                if (list != null && list.size() > 0) {
                                    selectedImages.addAll(list);

                                    fileChooserCallback = null;
                                    // Builds one file Uri per picked image, in list order, so
                                    // three images give an array of length 3.
                                    Uri[] resultUris = new Uri[list.size()];
                                    for (int i = 0; i < list.size(); i++) {
                                        Uri uri = Uri.fromFile(new File(list.get(i).getPath()));
                                        resultUris[i] = uri;
                                    }
                                    filePathCallback.onReceiveValue(resultUris);
                                } else {
                                    fileChooserCallback = null;
                                    filePathCallback.onReceiveValue(null);
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                selectedImages.clear();
                                fileChooserCallback = null;
                                filePathCallback.onReceiveValue(null);
                            }
                        }, 9, selectedImages);
                    } else {
                        GalleryMagic.openGallery2(boundActivity, new GalleryMagic.GalleryCallback() {
                            @Override
                            public void success(String path) {
                                fileChooserCallback = null;
                                filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                            }

                            @Override
                            public void onError(String errorMsg) {
                                fileChooserCallback = null;
                                filePathCallback.onReceiveValue(null);
                            }
                        });
                    }
                } else {
                    String[] permissions = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
                    String reason = getString(R.string.you_need_storage_permission_to_select_pictures);
                    PermissionRequester.request(hostActivity, permissions, reason,
                            new PermissionCallback() {
                                @Override
                                public void onGranted(boolean isAllGranted) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("*/*");
                                    // fileChooserCallback stays stored until onActivityResult
                                    // receives REQUEST_FILE_PICKER.
                                    startActivityForResult(intent, REQUEST_FILE_PICKER);
                                }

                                @Override
                                public void onDenied() {
                                    String title = getString(R.string.authorization_denied1);
                                    String message = getString(R.string.no_permission_no_way_to_choose_pictures);
                                    PermissionRequester.showDeniedMessage(hostActivity,
                                            title, message);
                                    fileChooserCallback = null;
                                    filePathCallback.onReceiveValue(null);
                                }
                            });

                }
                return true;
            }
        });
    }

    /**
     * Layout, progress bar and WebView client are set up before the bridge is added and the page
     * is loaded, so the first load already uses them. Non-empty htmlData is loaded with a null
     * base URL, and a bus subscription then sets finishActivityOnEvent when "finish_activity" is
     * posted. Otherwise url is loaded.
     */
    @Override
    public void initViews(View root, ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyLayoutAndTitle();
        initProgressBar();
        initWebView();

        if (addJs) {
            addJsBridge(webView);
        }

        if (!isTextEmpty(htmlData)) {
            JSHookAop.loadDataWithBaseURL(webView, null, htmlData, "text/html", "UTF-8", null);
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
            eventSubscription = RxBus.getDefault().toObservable(String.class).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    if ("finish_activity".equals(s)) {
                        finishActivityOnEvent = true;
                    }
                }
            });
        } else {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    /**
     * Casts the host to AppCompatActivity for the gallery calls; a host of any other type fails
     * here with ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardHeightHelper.attach(hostActivity);
        boundActivity = (AppCompatActivity) hostActivity;
    }

    /**
     * Exposes jsBridge to page scripts under the name "BOX"; the reference is kept so onDestroy
     * can release its subscriptions.
     */
    public final void addJsBridge(WebView webView) {
        jsBridge = new JsBridge(hostActivity, webView);
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    @Override
    public void onDestroy() {
        // The cookie setting is reverted before destroy, because the WebView must not be used
        // after destroy().
        if (webView != null) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
            webView.destroy();
        }
        if (jsBridge != null) {
            jsBridge.releaseSubscriptions();
        }
        RxBus.dispose(eventSubscription);
        super.onDestroy();
    }

    /**
     * False until the first onResume completes, so the initial display neither reloads nor calls
     * the page script.
     */
    public boolean hasResumed;

    @Override
    public void onResume() {
        super.onResume();
        if (hasResumed) {
            // Reload the page after a login, otherwise notify the page through its onResume()
            boolean needReload = true;
            // Example: logged out at the last check and logged in now means a reload and no script
            // call. Staying logged in, or logging out, calls onResume() in the page instead.
            boolean wasLoggedIn = loggedIn;
            loggedIn = UserManager.getInstance().isLoggedIn();
            if (!wasLoggedIn && loggedIn) {
                webView.reload();
                loggedIn = true;
                needReload = false;
            }

            if (webView != null && needReload) {
                try {
                    // Runs the page's global onResume() function; any exception thrown by the call
                    // is ignored.
                    JSHookAop.loadUrl(webView, "javascript:onResume()");
                    webView.loadUrl("javascript:onResume()");
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        hasResumed = true;
    }

    /**
     * For REQUEST_FILE_PICKER, the returned content Uri is turned into a filesystem path with
     * UriUtils, and the page receives a file Uri. A cancel, a missing intent or an unresolved path
     * gives an empty array. The callback is then cleared. Code 1001 reloads the page on RESULT_OK,
     * and any other code is passed to GalleryMagic.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FILE_PICKER:
                if (fileChooserCallback != null) {
                    // null when the picker was cancelled or returned no intent; either case leads
                    // to the empty-array answer.
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    if (result != null) {
                        String path = UriUtils.getPath(hostActivity.getApplicationContext(), result);
                        if (null != path) {
                            Uri selectedFileUri = Uri.fromFile(new File(path));
                            if (null != selectedFileUri) {
                                fileChooserCallback.onReceiveValue(new Uri[]{selectedFileUri});
                            }
                        } else {
                            fileChooserCallback.onReceiveValue(new Uri[]{});
                        }
                    } else {
                        fileChooserCallback.onReceiveValue(new Uri[]{});
                    }
                    fileChooserCallback = null;
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    webView.reload();
                }
                break;
            default:
                GalleryMagic.onActivityResult(getActivity(), requestCode, resultCode, data);
                break;
        }
    }
}
