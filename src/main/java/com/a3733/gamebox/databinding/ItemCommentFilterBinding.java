/*
 * Exposes the single tvFilter TextView of the item_comment_filter layout and offers factories that
 * create the binding. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in ViewDataBinding's bind. DataBindingUtil's default
 * component is used when the caller supplies none. No bindable variables are declared, so callers
 * set up the view directly through tvFilter.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ItemCommentFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFilter;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemCommentFilterBindingImpl passes 0.
   */
  public ItemCommentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilter = tvFilter;
  }

  @NonNull
  public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentFilterBinding>inflateInternal(inflater, R.layout.item_comment_filter, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentFilterBinding>inflateInternal(inflater, R.layout.item_comment_filter, root, attachToRoot, component);
  }

  public static ItemCommentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentFilterBinding)bind(component, view, R.layout.item_comment_filter);
  }
}
