/*
 * Exposes the single custom-recommend row of the app-settings layout and gives static inflate and
 * bind entry points for R.layout.activity_settings_app. Overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and forward to the matching overload that takes one. The
 * four-argument inflate builds the tree into or beside a given parent, and the two-argument one
 * builds it with no parent. bind wraps a tree that already exists.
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
import com.a3733.gamebox.widget.SettingItem;

public abstract class ActivitySettingsAppBinding extends ViewDataBinding {
  @NonNull
  public final SettingItem itemCustomRecommend;

  /**
   * Only the SettingItem is stored here; the root view is left to the subclass to hold.
   */
  public ActivitySettingsAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItem itemCustomRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCustomRecommend = itemCustomRecommend;
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the caller adds the
    // view itself.
    return ViewDataBinding.<ActivitySettingsAppBinding>inflateInternal(inflater, R.layout.activity_settings_app, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root has no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.<ActivitySettingsAppBinding>inflateInternal(inflater, R.layout.activity_settings_app, null, false, component);
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with ClassCastException if the component returns a binding of another type for this
    // layout id.
    return (ActivitySettingsAppBinding)bind(component, view, R.layout.activity_settings_app);
  }
}
