/*
 * Declares the binding for dialog_open_hmy_vip with its two text views as final fields, set once
 * by the constructor. Each static inflate overload ends in inflateInternal with that layout id,
 * and each bind overload in a lookup by the same id; overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent() instead.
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

public abstract class DialogOpenHmyVipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * _localFieldCount counts the observable fields the subclass tracks; the shown subclass passes
   * 0.
   */
  public DialogOpenHmyVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvOpen,
      android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpen = tvOpen;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogOpenHmyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOpenHmyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOpenHmyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOpenHmyVipBinding>inflateInternal(inflater, R.layout.dialog_open_hmy_vip, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogOpenHmyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, its layout params apply to the inflated view even if attachToRoot is
    // false.
    return ViewDataBinding.<DialogOpenHmyVipBinding>inflateInternal(inflater, R.layout.dialog_open_hmy_vip, root, attachToRoot, component);
  }

  public static DialogOpenHmyVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOpenHmyVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_open_hmy_vip.
    return (DialogOpenHmyVipBinding)bind(component, view, R.layout.dialog_open_hmy_vip);
  }
}
