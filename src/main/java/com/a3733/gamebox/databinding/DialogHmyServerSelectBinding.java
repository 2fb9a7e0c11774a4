/*
 * Exposes typed handles for the three views of one dialog layout, plus the static ways to get a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent. The ones without a parent pass null and false, so the new
 * view is left unattached. bind goes the other way: it wraps a view that was already inflated from
 * this layout instead of creating one.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class DialogHmyServerSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvServer;

  @NonNull
  public final android.widget.TextView tvSure;

  /**
   * The generated subclass supplies the three views in mapped order. The superclass first records
   * the component, the root and the count of observed fields.
   */
  public DialogHmyServerSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      androidx.recyclerview.widget.RecyclerView rvServer,
      android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvServer = rvServer;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogHmyServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHmyServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate, which passes no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHmyServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHmyServerSelectBinding>inflateInternal(inflater, R.layout.dialog_hmy_server_select, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogHmyServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHmyServerSelectBinding>inflateInternal(inflater, R.layout.dialog_hmy_server_select, root, attachToRoot, component);
  }

  public static DialogHmyServerSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHmyServerSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class wraps the view, so the cast holds only when the view
    // is the root of this layout.
    return (DialogHmyServerSelectBinding)bind(component, view, R.layout.dialog_hmy_server_select);
  }
}
