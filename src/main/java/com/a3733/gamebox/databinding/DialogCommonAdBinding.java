/*
 * Exposes the image, close icon and check box of the dialog_common_ad layout as final fields, with
 * static factories to inflate or bind that layout. DialogCommonAdBindingImpl, below, supplies
 * these views from slots 1 to 3 of its bindings array, matched by position with the constructor
 * parameters. When a caller leaves out the component, the overloads pass
 * DataBindingUtil.getDefaultComponent(). When a caller leaves out the parent, they pass a null
 * parent with no attaching.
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

public abstract class DialogCommonAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.CheckBox checkBox;

  /**
   * Parameters are matched by position with the casts in DialogCommonAdBindingImpl. ivImage and
   * ivClose share a type, so swapping them would compile.
   */
  public DialogCommonAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivImage,
      android.widget.ImageView ivClose,
      android.widget.CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivClose = ivClose;
    this.checkBox = checkBox;
  }

  @NonNull
  public static DialogCommonAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonAdBinding>inflateInternal(inflater, R.layout.dialog_common_ad, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommonAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonAdBinding>inflateInternal(inflater, R.layout.dialog_common_ad, root, attachToRoot, component);
  }

  public static DialogCommonAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_common_ad.
    return (DialogCommonAdBinding)bind(component, view, R.layout.dialog_common_ad);
  }
}
