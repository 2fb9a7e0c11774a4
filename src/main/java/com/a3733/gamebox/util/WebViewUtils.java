/*
 * Configures Android WebViews and decides where their navigations go. The factory methods build
 * WebViews with basic or zoomable settings, and setupWebView adds JavaScript, download handling, a
 * progress bar and pull-to-refresh to an existing one. MyWebViewClient and bindScrollRefresh keep
 * the SwipeRefreshLayout's enabled and refreshing state in step with page loading and scroll
 * position. handleUrlOverride decides for each URL whether the WebView loads it itself, the Alipay
 * SDK takes it, another app opens it, or it is reloaded with a Referer header. openExternalUri
 * falls back to openMarket when no activity accepts the intent, and the static htmlRedirectPending
 * flag is the only state kept between calls.
 */
package com.a3733.gamebox.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.HashMap;
import java.util.Map;

import app.helper.BitmapUtils;
import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.DialogUtils2;
import app.util2.ToastUtils2;

/**
 * @Description WebView配置工具类
 */
public class WebViewUtils {

    /** 是否已通过 HTML 方式发起重定向 (仅 Android 4.4.3/4.4.4) */
    public static boolean htmlRedirectPending = false;

    /**
     * 绑定滚动监听: WebView 滚动到顶部时才允许下拉刷新
     *
     * @param webView        要绑定的 WebView
     * @param swipeRefLayout 要绑定的 SwipeRefreshLayout
     */
    public static void bindScrollRefresh(WebView webView, SwipeRefreshLayout swipeRefLayout) {
        // The listener is added to the view tree observer, so it runs on scroll changes anywhere
        // in that tree; each call re-reads the WebView's own scroll offset.
        webView.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (webView == null || swipeRefLayout == null)
                            return;

                        // Pull-to-refresh is enabled only at the very top: scrollY 0 enables it,
                        // while scrollY 120 disables it so a downward swipe scrolls the page
                        // instead of refreshing.
                        swipeRefLayout.setEnabled(webView.getScrollY() == 0);
                    }
                });
    }

    /**
     * 提取域名,去掉第一段前缀 <br/>
     * 参数不是以 http 开头或为 null → "" <br/>
     * 解析 host 异常 → ""
     *
     * @param baseUrl 域名地址
     * @return 去掉二级前缀后的域名地址
     */
    public static String extractDomain(String baseUrl) {
        String host = "";
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.startsWith("http")) {
            try {
                // An unparsable URL returns the initial empty host through the catch.
                host = Uri.parse(baseUrl).getHost();
            } catch (Exception e) {
                return host;
            }
            try {
                if (!TextUtils.isEmpty(host) && host.contains(".")) {
                    host = host.substring(host.indexOf(".") + 1);
                }
            } catch (Exception e) {
            }
        }
        return host;
    }

    /**
     * 调起失败时打开应用市场,无包名时提示异常信息
     *
     * @param activity 当前页面
     * @param pkg      应用包名 (有可能为null)
     * @param ex       异常
     */
    public static void handleOpenFailure(Activity activity, String pkg, Exception ex) {
        // Any non-null package, including an empty one, goes to the market; only a null package
        // shows the exception message.
        if (pkg != null) {
            openMarket(activity, pkg);
        } else {
            ToastUtils2.show(activity, ex.getMessage());
        }
    }

    /**
     * 通过系统打开外部地址 (支持 intent:// 协议)
     *
     * @param redirectUrl 要打开的地址
     */
    public static void openExternalUri(Activity activity, String redirectUrl) {
        // Stays empty for plain URLs, so a failure there still takes the market path in
        // handleOpenFailure.
        String packageName = "";
        try {
            Intent intent;
            if (redirectUrl.startsWith("intent://")) {
                intent = Intent.parseUri(redirectUrl, Intent.URI_INTENT_SCHEME);
                // Clearing the component and selector after parsing means the parsed URI cannot
                // name a specific target activity; resolution falls back to the action, data and
                // browsable category.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Read only after a successful parse, so a parse exception leaves packageName
                // empty.
                packageName = intent.getPackage();
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            handleOpenFailure(activity, packageName, e);
        }
    }

    /**
     * 以HTML方式加载
     *
     * @param webView 要加载的 WebView
     * @param html    要加载的 HTML
     */
    public static void loadHtml(WebView webView, String html) {
        // JSHookAop receives the same arguments just before the WebView's own load call; the same
        // pairing is repeated at every load in this class.
        JSHookAop.loadDataWithBaseURL(webView, null, html, "text/html", "utf-8", null);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * 配置最基本的 WebView (没有自定义的事件)
     *
     * @param context 初始化环境
     * @return 配置好的 WebView
     */
    public static WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        configureBasic(webView);
        return webView;
    }

    /**
     * 配置可缩放的 WebView
     *
     * @param context 初始化环境
     * @return 配置好的 WebView
     */
    public static WebView createZoomWebView(Context context) {
        WebView webView = new WebView(context);
        configureZoomable(webView);
        return webView;
    }

    /**
     * 提取两个地址的域名 (结果未使用)
     *
     * @param metricUrl 检验地址
     * @param baseUrl   基地址
     */
    public static void checkUrls(Activity activity, String metricUrl, String baseUrl) {
        String metricUrlHost = extractDomain(metricUrl);
        String baseUrlHost = extractDomain(baseUrl);
    }

    /**
     * 配置 WebView: JS、下载监听、加载进度、下拉刷新
     *
     * @param webView       要绑定的webview
     * @param webViewClient 外层传入的 WebViewClient, 为 null 时使用 new MyWebViewClient()
     */
    public static void setupWebView(WebView webView, Activity activity, SwipeRefreshLayout refreshLayout,
                                    ProgressBar pb, MyWebViewClient webViewClient) {
        // A missing client is replaced by a default one bound to the same refresh layout, so
        // refresh state still follows page loads.
        if (webViewClient == null) {
            webViewClient = new MyWebViewClient(refreshLayout);
        }

        // 禁用过度滚动效果
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 为系统的浏览器设置支持javaScript脚本
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        int sdk = Build.VERSION.SDK_INT;
        // 混合内容只允许图片、音视频等被动内容，阻止脚本和框架
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (sdk >= 26) {
            settings.setSafeBrowsingEnabled(false); // 禁用安全浏览
        }

        // 设置下载监听，让 Data URI Scheme 支持保存图片
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only base64 PNG data URIs are decoded and saved; every other download URL is
                // passed to the system as a VIEW intent.
                if (url.contains("data:image/png;base64")) {
                    Bitmap bitmap = BitmapUtils.decodeBase64Image(url);
                    // Prefixing the current time in milliseconds gives each saved image a distinct
                    // name.
                    String name = System.currentTimeMillis() + "ic_close_cloud_task.png";
                    BitmapUtils.saveBitmapToGallery(activity, name, bitmap); // 保存图片
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ActivityUtils.startActivity(activity, intent);
                }
            }
        });

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (pb == null)
                    return;

                // Progress runs 0 to 100; the bar stays visible and updated until loading reaches
                // 100, then it is hidden.
                if (progress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(progress);
                }
            }
        });

        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A swipe reloads the current page; MyWebViewClient.onPageFinished later stops
                    // the spinner.
                    webView.reload();
                }
            });
    }

    /**
     * 基础 WebView 配置 (关闭安全浏览)
     *
     * @param webView 要配置的源 WebView
     */
    public static void configureBasic(WebView webView) {
        // Unlike configureZoomable, this does not enable JavaScript or zoom.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条在WebView内侧显示
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 26)
            webSettings.setSafeBrowsingEnabled(false); // 禁用安全浏览
    }

    /**
     * 配置缩放的 WebView
     *
     * @param webView 要配置的源 WebView
     */
    public static void configureZoomable(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        // 设置适应大小+垂直显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 滚动条在WebView内侧显示
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setSavePassword(false);

        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode loads pages zoomed out to fit the screen
        // width; zoom support lets the user pinch back in.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true); // 设置支持js交互

        if (Build.VERSION.SDK_INT >= 26)
            webSettings.setSafeBrowsingEnabled(false); // 禁用安全浏览
    }

    public static class MyWebViewClient extends WebViewClient {

        /**
         * May be null; every use below checks for it.
         */
        public SwipeRefreshLayout refreshLayout;
        /**
         * Set when a load fails, so the page start that follows an error leaves refresh enabled
         * instead of disabling it.
         */
        public boolean loadErrored;

        public MyWebViewClient(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (view != null) {
                ToastUtils2.show(view.getContext(), "加载失败");
            }
            // Returning true tells the WebView the loss of the renderer was handled, so the app
            // process keeps running; the toast is the only feedback.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (loadErrored) {
                // The flag is consumed by one page start, so later loads disable refresh again as
                // normal.
                loadErrored = false;
            } else {
                // Refresh stays disabled while a page loads; scrolling back to the top or a load
                // error enables it again.
                if (refreshLayout != null)
                    refreshLayout.setEnabled(false);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Recording the error lets the user retry by swiping down, since refresh is enabled
            // right away.
            loadErrored = true;
            if (refreshLayout != null)
                refreshLayout.setEnabled(true);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            handler.cancel();
        }

        /**
         * 监听所有连接url, 返回true不执行跳转，false为执行
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            JSHookAop.loadUrl(view, url);
            // Every navigation stays in this WebView, including non-http schemes, because it
            // always loads the URL itself and returns true.
            view.loadUrl(url);
            return true; // 已由当前 WebView 自行加载
        }
    }

    /**
     * 处理 Web URL 重写,拦截等
     */
    public static boolean handleUrlOverride(Activity activity, WebView webView, String url, String baseUrl) {

        // 拦截支付宝 H5 支付
        final PayTask task = new PayTask(activity);
        // The Alipay interceptor is tried first, so payment URLs never reach the scheme checks
        // below.
        boolean intercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                final String returnUrl = result.getReturnUrl();
                if (!TextUtils.isEmpty(returnUrl)) {
                    // The pay result can arrive off the main thread, and WebView calls must run on
                    // the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            JSHookAop.loadUrl(webView, returnUrl);
                            webView.loadUrl(returnUrl);
                        }
                    });
                }
            }
        });

        if (intercepted) {
            return true;
        } else if (url.startsWith("mqq") || url.startsWith("wtloginmqq")) { // 判断是否为qq协议地址
            if (AppInfo.isPackageInstalled(activity, "com.tencent.mobileqq")
                    || AppInfo.isPackageInstalled(activity, "com.tencent.tim")) { // 是否安装有手机QQ或TIM
                ActivityUtils.openUrl(activity, url);
                // Going back leaves the page that issued the QQ scheme URL once the URL has been
                // handed to another app.
                webView.goBack();
            } else {
                DialogUtils2.showMessage(activity, "请先安装手机QQ");
            }
            // Returns true whether or not QQ or TIM is installed, so the WebView never tries to
            // load the scheme itself.
            return true;
        } else if (url.startsWith("weixin") || url.startsWith("tel")) {
            ActivityUtils.openUrl(activity, url);
            return true;
        } else if (url.startsWith("http") && url.contains("wx.tenpay.com")) {
            String referer = "";
            if (baseUrl.contains("api2.portal.example")) {
                referer = "https://api2.portal.example";
            } else {
                referer = "http://u.portal.example";
            }

            String release = Build.VERSION.RELEASE;
            // The HTML redirect is used only on these two Android releases; all others get the
            // Referer through extra headers.
            if ("4.4.3".equals(release) || "4.4.4".equals((release))) {
                // 重复调用会无限重定向
                if (htmlRedirectPending) {
                    // Returning false on the repeated call lets the WebView load the URL itself
                    // instead of writing the redirect page again.
                    return false;
                }
                // 通过 HTML 跳转并携带 Referer
                String html = "<script>window.location.href=\"" + url + "\";</script>";
                JSHookAop.loadDataWithBaseURL(webView, referer, html, "text/html", "utf-8", referer);
                webView.loadDataWithBaseURL(referer, html, "text/html", "utf-8", referer);
                // Set after the redirect page is loaded, so the navigation it triggers reaches the
                // check above.
                htmlRedirectPending = true;
            } else {
                Map<String, String> extraHeaders = new HashMap<>();  // 设置 Referer 头
                extraHeaders.put("Referer", referer);
                JSHookAop.loadUrl(webView, url, extraHeaders);
                webView.loadUrl(url, extraHeaders);
            }
            // Payment URLs with an http or https scheme are fully handled by the loads above; any
            // other scheme is passed to the system.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return true;
            }
            // 对手机APP的请求
            openExternalUri(activity, url);
            return true;
        }
        // Any URL outside the payment branch clears the flag, so a later payment URL gets the HTML
        // redirect again.
        htmlRedirectPending = false;
        // Non-web schemes are sent out to other apps, while http and https return false so the
        // WebView loads them normally.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            openExternalUri(activity, url);
            return true;
        }
        return false;
    }

    /**
     * 打开应用市场 <br/>
     * 先尝试打开系统应用市场,没有再打开谷歌应用商店
     *
     * @param pkg 应用包名
     */
    public static void openMarket(Activity activity, String pkg) {
        try {
            // The market scheme is tried first and lets any installed store handle it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (android.content.ActivityNotFoundException anfe) { // 没有应用市场就打开谷歌应用商店
            // Only ActivityNotFoundException leads to the web store page; if this second start
            // also fails, the exception reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
