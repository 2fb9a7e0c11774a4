/*
 * Declares the binding for dialog_set_avatar, holding its camera and gallery text views as final
 * fields filled once by the constructor. The inflate overloads differ only in which arguments they
 * default: no component means DataBindingUtil.getDefaultComponent(), no parent means null with
 * attachToRoot false; all end in inflateInternal with the dialog_set_avatar id. bind wraps an
 * already inflated view the same way.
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

public abstract class DialogSetAvatarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView camera;

  @NonNull
  public final android.widget.TextView gallery;

  /**
   * camera and gallery are both TextViews, so a subclass must keep their argument order.
   */
  public DialogSetAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView camera,
      android.widget.TextView gallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.gallery = gallery;
  }

  @NonNull
  public static DialogSetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSetAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSetAvatarBinding>inflateInternal(inflater, R.layout.dialog_set_avatar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogSetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSetAvatarBinding>inflateInternal(inflater, R.layout.dialog_set_avatar, root, attachToRoot, component);
  }

  public static DialogSetAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSetAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view by the dialog_set_avatar layout id and casts it to this type.
    return (DialogSetAvatarBinding)bind(component, view, R.layout.dialog_set_avatar);
  }
}
