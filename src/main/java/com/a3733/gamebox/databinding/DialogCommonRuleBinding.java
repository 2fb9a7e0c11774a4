/*
 * Gives typed access to the title text, close icon and content text of the dialog_common_rule
 * layout, with static factories to get the binding. DialogCommonRuleBindingImpl, below, passes
 * slots 1 to 3 of its bindings array to this constructor in parameter order. Inflation goes
 * through inflateInternal, and binding an existing view goes through the library's bind. Both use
 * R.layout.dialog_common_rule and fall back to the default component.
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

public abstract class DialogCommonRuleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Order title, close, content. DialogCommonRuleBindingImpl's super call relies on this order.
   */
  public DialogCommonRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.ImageView ivClose,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogCommonRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonRuleBinding>inflateInternal(inflater, R.layout.dialog_common_rule, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommonRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonRuleBinding>inflateInternal(inflater, R.layout.dialog_common_rule, root, attachToRoot, component);
  }

  public static DialogCommonRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_common_rule.
    return (DialogCommonRuleBinding)bind(component, view, R.layout.dialog_common_rule);
  }
}
