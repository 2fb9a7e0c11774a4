/*
 * Exposes the message text view and the cancel and confirm text views of the dialog_comment_tip
 * layout, with static factories to get the binding. DialogCommentTipBindingImpl, below, fills the
 * constructor from slots 1 to 3 of its bindings array, in parameter order. Each inflate overload
 * ends in inflateInternal with R.layout.dialog_comment_tip. Each bind overload ends in the
 * library's bind with the same id. The default component is used when none is given.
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

public abstract class DialogCommentTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  /**
   * The order content, cancel, confirm must match the casts in DialogCommentTipBindingImpl's super
   * call.
   */
  public DialogCommentTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent,
      android.widget.TextView btnCancel,
      android.widget.TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogCommentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommentTipBinding>inflateInternal(inflater, R.layout.dialog_comment_tip, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommentTipBinding>inflateInternal(inflater, R.layout.dialog_comment_tip, root, attachToRoot, component);
  }

  public static DialogCommentTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_comment_tip.
    return (DialogCommentTipBinding)bind(component, view, R.layout.dialog_comment_tip);
  }
}
