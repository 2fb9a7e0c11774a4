/*
 * Holds the image views of the dialog_badge layout and offers static factories that return a
 * binding for it. Every inflate overload ends in inflateInternal with R.layout.dialog_badge. When
 * the caller leaves out values, the overloads fill in the default component, or a null parent with
 * no attaching. The bind overloads do the same for a view that was already inflated from that
 * layout. The constructor only stores the views it receives, so the caller decides which view goes
 * into which field.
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

public abstract class DialogBadgeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivImage;

  /**
   * _localFieldCount is the number of observed fields and is passed straight to ViewDataBinding.
   */
  public DialogBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBg,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
  }

  @NonNull
  public static DialogBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated view detached, with no LayoutParams
    // from a parent.
    return ViewDataBinding.<DialogBadgeBinding>inflateInternal(inflater, R.layout.dialog_badge, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBadgeBinding>inflateInternal(inflater, R.layout.dialog_badge, root, attachToRoot, component);
  }

  public static DialogBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_badge.
    return (DialogBadgeBinding)bind(component, view, R.layout.dialog_badge);
  }
}
