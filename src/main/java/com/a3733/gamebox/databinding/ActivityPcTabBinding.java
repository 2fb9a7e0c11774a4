/*
 * Holds the TabLayout and ViewPager of the activity_pc_tab layout as final fields for the activity
 * that shows them. Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal
 * with R.layout.activity_pc_tab and casts the result to this type. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPcTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes the tab strip and pager in this order. Their types differ, so a swap would
   * fail the casts there rather than go unnoticed.
   */
  public ActivityPcTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static ActivityPcTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class from R.layout.activity_pc_tab.
    return (ActivityPcTabBinding)bind(component, view, R.layout.activity_pc_tab);
  }

  @NonNull
  public static ActivityPcTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPcTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params; attachToRoot decides whether the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPcTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPcTabBinding)inflateInternal(inflater, R.layout.activity_pc_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPcTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false yield a detached view.
    return (ActivityPcTabBinding)inflateInternal(inflater, R.layout.activity_pc_tab, null, false, component);
  }
}
