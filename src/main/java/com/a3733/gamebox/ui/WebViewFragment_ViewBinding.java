/*
 * Connects a WebViewFragment's five view fields to views found by id under a source view, and
 * clears them again through Butterknife's Unbinder contract. The constructor fills the fields in
 * one pass. unbind must then be called at most once, after which the fragment keeps no references
 * into that view tree.
 */
package com.a3733.gamebox.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect a repeated call.
   */
  public WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not the given class; the quoted
    // field name labels that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be collected while the fragment lives on.
    target.rootLayout = null;
    target.swipeRefreshLayout = null;
    target.webView = null;
    target.progressBar = null;
    target.tvTitle = null;
  }
}
