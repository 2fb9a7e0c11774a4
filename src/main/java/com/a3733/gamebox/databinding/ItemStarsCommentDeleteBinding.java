/*
 * Holds typed references to a comment's text and its delete control, with static factories to
 * inflate item_stars_comment_delete or wrap a view inflated from it. Overloads without a component
 * argument supply DataBindingUtil's default component and forward to the deprecated ones. Those
 * reach the library through inflateInternal or bind.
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

/**
 * Base for the collected-comment row with its delete button; no variables.
 */
public abstract class ItemStarsCommentDeleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  /**
   * Called by a subclass with both views already found in the tree; each field is assigned once
   * and never changes.
   */
  public ItemStarsCommentDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static ItemStarsCommentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout parameters; the row is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStarsCommentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStarsCommentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the row gets no container layout parameters.
    return ViewDataBinding.<ItemStarsCommentDeleteBinding>inflateInternal(inflater, R.layout.item_stars_comment_delete, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemStarsCommentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStarsCommentDeleteBinding>inflateInternal(inflater, R.layout.item_stars_comment_delete, root, attachToRoot, component);
  }

  public static ItemStarsCommentDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStarsCommentDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding for this layout id and narrows it to this type.
    return (ItemStarsCommentDeleteBinding)bind(component, view, R.layout.item_stars_comment_delete);
  }
}
