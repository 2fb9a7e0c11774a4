/*
 * Abstract binding for the fragment_pc_welfare layout, holding final references to 17 of its
 * views. Its constructor only stores the views it is given. The static inflate and bind methods
 * reach the concrete binding through inflateInternal or bind with R.layout.fragment_pc_welfare;
 * the short overloads first fetch the default component.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPcWelfareBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView expiredToday;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivTaskTitle;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Held as a plain View, as are vMyTask and vRule, so widget-specific calls need a cast.
   */
  @NonNull
  public final View openVip;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvExpiredToday;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final View vMyTask;

  @NonNull
  public final View vRule;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters come in the ASCII order of the field names (so vMyTask and vRule precede
   * viewPager), not in layout order; a caller must pass the views in that order.
   */
  public FragmentPcWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView expiredToday, ImageView ivAvatar, ImageView ivTaskTitle,
      ImageView ivVipBg, LinearLayout llTitle, View openVip, TextView remainTime,
      TabLayout tabLayout, TextView tvExpiredToday, TextView tvNickname, TextView tvRecord,
      TextView tvTime, TextView tvVip, View vMyTask, View vRule, ViewPager viewPager) {
    // _localFieldCount sets how many observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.expiredToday = expiredToday;
    this.ivAvatar = ivAvatar;
    this.ivTaskTitle = ivTaskTitle;
    this.ivVipBg = ivVipBg;
    this.llTitle = llTitle;
    this.openVip = openVip;
    this.remainTime = remainTime;
    this.tabLayout = tabLayout;
    this.tvExpiredToday = tvExpiredToday;
    this.tvNickname = tvNickname;
    this.tvRecord = tvRecord;
    this.tvTime = tvTime;
    this.tvVip = tvVip;
    this.vMyTask = vMyTask;
    this.vRule = vRule;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentPcWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root, which may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPcWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPcWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPcWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads accept any component object and hand it to inflateInternal
    // unchanged.
    return ViewDataBinding.<FragmentPcWelfareBinding>inflateInternal(inflater, R.layout.fragment_pc_welfare, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPcWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPcWelfareBinding>inflateInternal(inflater, R.layout.fragment_pc_welfare, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPcWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already the root of this layout and narrows the result to this type.
    return (FragmentPcWelfareBinding)bind(component, view, R.layout.fragment_pc_welfare);
  }
}
