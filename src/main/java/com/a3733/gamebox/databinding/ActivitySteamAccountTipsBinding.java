/*
 * Wraps the tips layout, R.layout.activity_steam_account_tips, whose one exposed view is a
 * WebView. The static inflate overloads create the tree, and the bind overloads attach to one that
 * already exists. Overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * before delegating, so every inflate path reaches inflateInternal with the same layout id. The
 * WebView reference comes from a subclass that locates it.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivitySteamAccountTipsBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is passed straight to the base class and the WebView is kept as given.
   */
  public ActivitySteamAccountTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ActivitySteamAccountTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySteamAccountTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree becomes a child of root. If it is false, root
    // only shapes layout parameters.
    return ViewDataBinding.<ActivitySteamAccountTipsBinding>inflateInternal(inflater, R.layout.activity_steam_account_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySteamAccountTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false give a standalone tree.
    return ViewDataBinding.<ActivitySteamAccountTipsBinding>inflateInternal(inflater, R.layout.activity_steam_account_tips, null, false, component);
  }

  @NonNull
  public static ActivitySteamAccountTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySteamAccountTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySteamAccountTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type. A mismatched type registered for the layout id
    // throws ClassCastException.
    return (ActivitySteamAccountTipsBinding)bind(component, view, R.layout.activity_steam_account_tips);
  }
}
