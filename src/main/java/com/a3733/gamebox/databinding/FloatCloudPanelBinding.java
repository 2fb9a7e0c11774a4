/*
 * Declares the binding for float_cloud_panel with seven TextViews as final, non-null fields, from
 * tvName to tvClose, each set once by the constructor. The inflate overloads all reach
 * inflateInternal with the float_cloud_panel id and differ only in the parent, attachToRoot flag
 * and component; bind looks up the binding for an already inflated view. Where no component is
 * given, DataBindingUtil.getDefaultComponent() is used, and the overloads that take one are
 * deprecated.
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

public abstract class FloatCloudPanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvPackUp;

  @NonNull
  public final TextView tvClose;

  /**
   * All seven parameters are TextViews, so the compiler cannot catch a wrong order; a subclass
   * must pass them as tvName, tvDelay, tvScreen, tvRefresh, tvHome, tvPackUp, tvClose.
   */
  public FloatCloudPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName,
      TextView tvDelay,
      TextView tvScreen,
      TextView tvRefresh,
      TextView tvHome,
      TextView tvPackUp,
      TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvDelay = tvDelay;
    this.tvScreen = tvScreen;
    this.tvRefresh = tvRefresh;
    this.tvHome = tvHome;
    this.tvPackUp = tvPackUp;
    this.tvClose = tvClose;
  }

  @NonNull
  public static FloatCloudPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FloatCloudPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatCloudPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloatCloudPanelBinding>inflateInternal(inflater, R.layout.float_cloud_panel, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FloatCloudPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloatCloudPanelBinding>inflateInternal(inflater, R.layout.float_cloud_panel, root, attachToRoot, component);
  }

  public static FloatCloudPanelBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatCloudPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FloatCloudPanelBinding)bind(component, view, R.layout.float_cloud_panel);
  }
}
