/*
 * A bottom-anchored, full-width dialog holding a WebView and an OK view. The constructor inflates
 * the layout, pins the window to the bottom and stretches it to the parent's width. It then wires
 * the OK view to dismiss, with clicks throttled to one per second. Callers load content through
 * setWebViewUrl after construction.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BottomWebviewDialog extends Dialog {

    public WebView webView;
    public View okView;

    public BottomWebviewDialog(@NonNull Activity activity) {
        super(activity, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_webview_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        // The changed width takes effect only once the attributes are written back with
        // setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        webView = findViewById(R.id.webView);
        okView = findViewById(R.id.tvOk);
        bindClicks();
    }

    public final void bindClicks() {
        RxView.clicks(okView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
    }

    public void setWebViewUrl(String url) {
        // Null when the layout has no webView id; the url is then ignored.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
