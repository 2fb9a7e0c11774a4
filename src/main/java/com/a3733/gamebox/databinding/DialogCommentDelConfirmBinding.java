/*
 * Gives typed access to the two text views of the dialog_comment_del_confirm layout, plus static
 * ways to obtain that binding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The one-argument inflate also fixes a null parent and no
 * attaching. As a result, every path ends in inflateInternal or bind with the same layout id. The
 * fields are final and are set once, in the constructor, from the views it is given.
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

public abstract class DialogCommentDelConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvDel;

  /**
   * The views are stored in the order received, cancel first and delete second.
   */
  public DialogCommentDelConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
  }

  @NonNull
  public static DialogCommentDelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentDelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentDelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommentDelConfirmBinding>inflateInternal(inflater, R.layout.dialog_comment_del_confirm, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommentDelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommentDelConfirmBinding>inflateInternal(inflater, R.layout.dialog_comment_del_confirm, root, attachToRoot, component);
  }

  public static DialogCommentDelConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentDelConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_comment_del_confirm.
    return (DialogCommentDelConfirmBinding)bind(component, view, R.layout.dialog_comment_del_confirm);
  }
}
