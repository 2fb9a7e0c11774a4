/*
 * Gives typed access to a title, a message, a divider view and two action texts in one dialog
 * layout, along with the standard factories. The inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal with this layout id and either the caller's parent or none. bind
 * wraps a root view that already exists.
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

public abstract class DialogNewCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvMsg;

  /**
   * Typed only as View because nothing beyond View's own methods is exposed for it.
   */
  @NonNull
  public final android.view.View vline;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvSure;

  /**
   * Fields are filled from the subclass's mapped slots after the superclass stores the component,
   * the root and the observed-field count.
   */
  public DialogNewCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.TextView tvMsg,
      android.view.View vline,
      android.widget.TextView tvCancel,
      android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvMsg = tvMsg;
    this.vline = vline;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogNewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is supplied here; the parent and attach choice pass through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached and without
    // container layout parameters.
    return ViewDataBinding.<DialogNewCommonBinding>inflateInternal(inflater, R.layout.dialog_new_common, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewCommonBinding>inflateInternal(inflater, R.layout.dialog_new_common, root, attachToRoot, component);
  }

  public static DialogNewCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast succeeds only for a root of this
    // layout.
    return (DialogNewCommonBinding)bind(component, view, R.layout.dialog_new_common);
  }
}
