/*
 * Wraps the dialog_comment_detail_edit layout, exposing its three action text views as final
 * fields, with static factories to get the binding. Inflating always goes through inflateInternal
 * with this layout id. Binding an existing view goes through ViewDataBinding's bind with the same
 * id. The overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * then delegate to the overloads that take one.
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

public abstract class DialogCommentDetailEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvDel;

  @NonNull
  public final android.widget.TextView tvEdit;

  /**
   * The three views arrive in the order cancel, delete, edit and are stored as given. _root and
   * _localFieldCount go straight to ViewDataBinding.
   */
  public DialogCommentDetailEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvDel,
      android.widget.TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static DialogCommentDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommentDetailEditBinding>inflateInternal(inflater, R.layout.dialog_comment_detail_edit, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommentDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot must be false, because the inflater has no parent to attach
    // to.
    return ViewDataBinding.<DialogCommentDetailEditBinding>inflateInternal(inflater, R.layout.dialog_comment_detail_edit, root, attachToRoot, component);
  }

  public static DialogCommentDetailEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentDetailEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_comment_detail_edit.
    return (DialogCommentDetailEditBinding)bind(component, view, R.layout.dialog_comment_detail_edit);
  }
}
