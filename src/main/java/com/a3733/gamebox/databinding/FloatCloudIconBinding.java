/*
 * Declares the binding for float_cloud_icon, whose only mapped view is the ImageView icon, stored
 * once by the constructor. Every inflate overload delegates to inflateInternal with the
 * float_cloud_icon id, and bind does the lookup for an existing view; the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class FloatCloudIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * A subclass supplies the icon view and its local field count; the shown subclass passes 0.
   */
  public FloatCloudIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static FloatCloudIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FloatCloudIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatCloudIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloatCloudIconBinding>inflateInternal(inflater, R.layout.float_cloud_icon, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FloatCloudIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root during inflation.
    return ViewDataBinding.<FloatCloudIconBinding>inflateInternal(inflater, R.layout.float_cloud_icon, root, attachToRoot, component);
  }

  public static FloatCloudIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatCloudIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding, assuming view came from float_cloud_icon.
    return (FloatCloudIconBinding)bind(component, view, R.layout.float_cloud_icon);
  }
}
