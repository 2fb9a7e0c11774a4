/*
 * Gives typed access to a tip text, a check box and an OK text in one dialog layout, along with
 * the usual inflate and bind factories. The inflate overloads without a component fill it from
 * DataBindingUtil.getDefaultComponent and end in ViewDataBinding.inflateInternal with this layout
 * id. bind wraps an already inflated root instead of inflating a new one.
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

public abstract class DialogMiuiDownloadTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.CheckBox cbNoTips;

  @NonNull
  public final android.widget.TextView tvOk;

  /**
   * Views arrive in mapped-slot order, 1 to 3. cbNoTips is a CheckBox, so callers can read its
   * checked state directly.
   */
  public DialogMiuiDownloadTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTip,
      android.widget.CheckBox cbNoTips,
      android.widget.TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
    this.cbNoTips = cbNoTips;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogMiuiDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in only the component and leaves the parent and attach choice as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMiuiDownloadTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMiuiDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root gets no container layout
    // parameters.
    return ViewDataBinding.<DialogMiuiDownloadTipBinding>inflateInternal(inflater, R.layout.dialog_miui_download_tip, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogMiuiDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMiuiDownloadTipBinding>inflateInternal(inflater, R.layout.dialog_miui_download_tip, root, attachToRoot, component);
  }

  public static DialogMiuiDownloadTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMiuiDownloadTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view must be this layout's root for the cast
    // to hold.
    return (DialogMiuiDownloadTipBinding)bind(component, view, R.layout.dialog_miui_download_tip);
  }
}
