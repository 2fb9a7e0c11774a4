/*
 * Declares the binding for dialog_pc_comment_filter, exposing two RecyclerViews and two TextViews
 * as final, non-null fields that a subclass fills once through the constructor. Instances come
 * either from inflating the layout, where every inflate overload ends in inflateInternal with that
 * layout id, or from bind on an already inflated view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are deprecated.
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

public abstract class DialogPcCommentFilterBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOrder;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDevice;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvSure;

  /**
   * rvOrder and rvDevice share a type, as do tvCancel and tvSure, so passing a pair in swapped
   * order compiles but wires the wrong views.
   */
  public DialogPcCommentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvOrder,
      androidx.recyclerview.widget.RecyclerView rvDevice,
      android.widget.TextView tvCancel,
      android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOrder = rvOrder;
    this.rvDevice = rvDevice;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogPcCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPcCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPcCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied to the inflated root.
    return ViewDataBinding.<DialogPcCommentFilterBinding>inflateInternal(inflater, R.layout.dialog_pc_comment_filter, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogPcCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPcCommentFilterBinding>inflateInternal(inflater, R.layout.dialog_pc_comment_filter, root, attachToRoot, component);
  }

  public static DialogPcCommentFilterBinding bind(@NonNull View view) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent,
    // possibly null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPcCommentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPcCommentFilterBinding)bind(component, view, R.layout.dialog_pc_comment_filter);
  }
}
