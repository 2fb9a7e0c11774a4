/*
 * Hosts a web-based verification page in a centred, full-width dialog that outside taps do not
 * close. The constructor sets the layout and configures the WebView with JavaScript on and a
 * transparent background. It also registers a JsBridge under the name BOX, through which the page
 * reports success or a close. Success dismisses the dialog and passes the id and captcha id to
 * verifyListener, while a close dismisses it and notifies closeListener. Callers set the listeners
 * and then call setWebViewUrl to start loading.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.jsbridge.JsBridge;

import com.a3733.gamebox.R;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class WebViewVerificationDialog extends Dialog {
    public WebView webView;
    public Activity activity;

    public interface VerifyListener{
        void onVerified(String id,String captchaId);
    }

    public interface CloseDialogListener{
        void onDismiss();
    }
    public VerifyListener verifyListener;
    public CloseDialogListener closeListener;

    public WebViewVerificationDialog(@NonNull Activity context) {
        // DialogStyleBottom supplies the theme, and the gravity is then forced to centre.
        super(context, R.style.DialogStyleBottom);
        this.activity = context;
        setContentView(R.layout.dialog_webview_verify);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params  = getWindow().getAttributes();
        // The width is changed on the attributes that were read, and it only takes effect once
        // written back with setAttributes.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        webView = findViewById(R.id.webView);
        setCanceledOnTouchOutside(false);
        // setupWebView registers the bridge here, before any URL is loaded.
        setupWebView();
    }

    public final void registerJsBridge(WebView webView){
        JsBridge jsBridge = new JsBridge(activity, new JsBridge.VerifyListener() {
            @Override
            public void onVerifySuccess(String id, String captchaId) {
                Log.i("WebVerify", "onVerifySuccess: ");
                WebViewVerificationDialog.this.dismiss();
                // Either listener may be unset; the dialog is dismissed first in both callbacks
                // regardless.
                if(verifyListener != null)
                    verifyListener.onVerified(id, captchaId);
            }

            @Override
            public void onClose() {
                WebViewVerificationDialog.this.dismiss();
                if(closeListener != null)
                    closeListener.onDismiss();
            }
        });

        // Page script reaches the bridge as window.BOX. An interface added this way applies from
        // the next page load, which is why it is registered before setWebViewUrl.
        webView.addJavascriptInterface(jsBridge, "BOX");
    }
    public final void setupWebView(){
        WebSettings settings = webView.getSettings();

        // 适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 不作为滚动容器
        webView.setScrollContainer(false);
        // 垂直方向不显示滚动条
        webView.setVerticalScrollBarEnabled(false);
        // 水平方向不显示滚动条
        webView.setHorizontalScrollBarEnabled(false);

        // 开启 Viewport
        settings.setUseWideViewPort(true);
        // 自适应
        settings.setLoadWithOverviewMode(true);
        // 开启JavaScript的使用
        settings.setJavaScriptEnabled(true);

        // 关闭SafeBrowsing
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }

        // Colour 0 is fully transparent, and the background drawable's alpha is also set to 0 so
        // the dialog's own backdrop shows through.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);

        registerJsBridge(webView);
    }

    /**
     * Does nothing if webView is null. Loading runs asynchronously, and the outcome arrives later
     * through the bridge callbacks.
     */
    public void setWebViewUrl(String url){
        if(webView != null){
            // Hands the WebView and URL to the analytics SDK's hook before the WebView's own load
            // on the next line.
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    public void setOnCloseDialogListener(CloseDialogListener onDismissListener){
        this.closeListener = onDismissListener;
    }
    public void setOnVerifyListener(VerifyListener verifyListener){
        this.verifyListener = verifyListener;
    }
}
