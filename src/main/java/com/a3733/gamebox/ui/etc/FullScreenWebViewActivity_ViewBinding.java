/*
 * Looks up the activity's swipe-refresh layout, web view, progress bar and one linear layout
 * inside a root view and stores them in the activity's fields, then clears those fields on unbind.
 * The one-argument constructor uses the window's decor view as that root. Each lookup is required,
 * so a missing id or a view of the wrong type fails construction.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class FullScreenWebViewActivity_ViewBinding implements Unbinder {
  public FullScreenWebViewActivity target;

  @UiThread
  public FullScreenWebViewActivity_ViewBinding(FullScreenWebViewActivity target) {
    // The activity's content must already be set, since every lookup searches this decor view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenWebViewActivity_ViewBinding(FullScreenWebViewActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenWebViewActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views after unbinding.
    target.swipeRefreshLayout = null;
    target.ll = null;
    target.webView = null;
    target.progressBar = null;
  }
}
