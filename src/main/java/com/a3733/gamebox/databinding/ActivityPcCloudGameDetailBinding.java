/*
 * Holds typed references to the views of the cloud game detail layout and gives static ways to
 * obtain them. The inflate overloads that take no component fill in DataBindingUtil's default one
 * and fall through to the overloads that inflate R.layout.activity_pc_cloud_game_detail through
 * ViewDataBinding. bind instead wraps a view tree that already exists. A concrete subclass finds
 * the views and passes them to the constructor, which stores each one once in a final field.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.DetailLoadLayout;
import com.a3733.pccloud.widget.PlayButton;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPcCloudGameDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout flTitleLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFankui;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final DetailLoadLayout mDetailLoadLayout;

  @NonNull
  public final PlayButton playButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each view argument goes straight into the field of the same name, so callers must keep the
   * parameter order. _localFieldCount tells the base class how many observable fields the subclass
   * watches.
   */
  public ActivityPcCloudGameDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayout, FrameLayout flTitleLayout,
      ImageView ivBack, ImageView ivFankui, ImageView ivMore, LinearLayout llComment,
      DetailLoadLayout mDetailLoadLayout, PlayButton playButton, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.flTitleLayout = flTitleLayout;
    this.ivBack = ivBack;
    this.ivFankui = ivFankui;
    this.ivMore = ivMore;
    this.llComment = llComment;
    this.mDetailLoadLayout = mDetailLoadLayout;
    this.playButton = playButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPcCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPcCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the inflated tree is added to root. If root is null the tree is
    // inflated on its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPcCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, which ties this binding type to the single layout resource
    // activity_pc_cloud_game_detail.
    return ViewDataBinding.<ActivityPcCloudGameDetailBinding>inflateInternal(inflater, R.layout.activity_pc_cloud_game_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPcCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<ActivityPcCloudGameDetailBinding>inflateInternal(inflater, R.layout.activity_pc_cloud_game_detail, null, false, component);
  }

  public static ActivityPcCloudGameDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcCloudGameDetailBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The result of the base bind is cast to this binding type for the
    // activity_pc_cloud_game_detail layout.
    return (ActivityPcCloudGameDetailBinding)bind(component, view, R.layout.activity_pc_cloud_game_detail);
  }
}
