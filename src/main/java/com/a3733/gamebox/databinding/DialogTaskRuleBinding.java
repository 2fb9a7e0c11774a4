/*
 * Declares the binding for dialog_task_rule, holding ivClose and tvRule as final, non-null fields
 * filled once by the constructor. Two inflate overloads and one bind overload fill in
 * DataBindingUtil.getDefaultComponent() and delegate; the deprecated overloads that take a
 * component make the actual inflateInternal or bind call with the dialog_task_rule id.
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

public abstract class DialogTaskRuleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvRule;

  /**
   * The subclass passes its local field count; the shown one passes 0.
   */
  public DialogTaskRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvRule = tvRule;
  }

  @NonNull
  public static DialogTaskRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTaskRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTaskRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTaskRuleBinding>inflateInternal(inflater, R.layout.dialog_task_rule, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogTaskRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so only parent, attach choice and component vary.
    return ViewDataBinding.<DialogTaskRuleBinding>inflateInternal(inflater, R.layout.dialog_task_rule, root, attachToRoot, component);
  }

  public static DialogTaskRuleBinding bind(@NonNull View view) {
    // Resolves the binding for view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskRuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTaskRuleBinding)bind(component, view, R.layout.dialog_task_rule);
  }
}
