/*
 * Exposes five views of the cloud main layout as final fields: three layout containers, a tab
 * group and a plain View. Static inflate and bind methods create or wrap
 * R.layout.activity_pc_cloud_main. The shorter overloads supply DataBindingUtil's default
 * component and delegate to the longer ones. A concrete subclass locates the views and passes them
 * through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.pccloud.widget.PcMainTabGroup;

public abstract class ActivityPcCloudMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout rlBottomBar;

  @NonNull
  public final PcMainTabGroup tabGroup;

  @NonNull
  public final View vMask;

  /**
   * The five views are stored in the order they are passed, one per final field. _localFieldCount
   * goes to the base class unchanged.
   */
  public ActivityPcCloudMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, FrameLayout layoutContainer, LinearLayout rlBottomBar,
      PcMainTabGroup tabGroup, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.layoutContainer = layoutContainer;
    this.rlBottomBar = rlBottomBar;
    this.tabGroup = tabGroup;
    this.vMask = vMask;
  }

  @NonNull
  public static ActivityPcCloudMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPcCloudMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. In that case attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPcCloudMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so this type is always backed by the
    // activity_pc_cloud_main layout.
    return ViewDataBinding.<ActivityPcCloudMainBinding>inflateInternal(inflater, R.layout.activity_pc_cloud_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPcCloudMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPcCloudMainBinding>inflateInternal(inflater, R.layout.activity_pc_cloud_main, null, false, component);
  }

  public static ActivityPcCloudMainBinding bind(@NonNull View view) {
    // Wraps an existing view tree of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcCloudMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this binding type for the activity_pc_cloud_main layout.
    return (ActivityPcCloudMainBinding)bind(component, view, R.layout.activity_pc_cloud_main);
  }
}
