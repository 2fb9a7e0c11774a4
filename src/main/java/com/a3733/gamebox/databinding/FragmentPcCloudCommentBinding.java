/*
 * Declares the cloud-comment fragment binding: twelve final view references set once by the
 * constructor, plus static factories for fragment_pc_cloud_comment. Inflating creates the views
 * and the binding together. bind wraps a view tree already inflated from that layout. Both paths
 * fall back to DataBindingUtil's default component when none is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPcCloudCommentBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers must cast it to use anything beyond the base View methods.
   */
  @NonNull
  public final View ablContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bgThumbImage;

  @NonNull
  public final ConstraintLayout clGameInfo;

  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final LinearLayout llTop;

  /**
   * In the implementation this is the layout root itself, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final CoordinatorLayout mTargetViewCorLayout;

  /**
   * This field has the same type as tabLayout, so passing the two in swapped order compiles but
   * binds each field to the other view.
   */
  @NonNull
  public final TabLayout sortTabLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Takes twelve views in alphabetical order of field name. The implementation passes its slots in
   * this order, so ablContent comes first, from slot 7.
   */
  public FragmentPcCloudCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ablContent, AppBarLayout appBarLayout, ImageView bgThumbImage,
      ConstraintLayout clGameInfo, ShapeableImageView ivGameIcon, LinearLayout llTop,
      CoordinatorLayout mTargetViewCorLayout, TabLayout sortTabLayout, TabLayout tabLayout,
      TextView tvGameName, TextView tvType, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablContent = ablContent;
    this.appBarLayout = appBarLayout;
    this.bgThumbImage = bgThumbImage;
    this.clGameInfo = clGameInfo;
    this.ivGameIcon = ivGameIcon;
    this.llTop = llTop;
    this.mTargetViewCorLayout = mTargetViewCorLayout;
    this.sortTabLayout = sortTabLayout;
    this.tabLayout = tabLayout;
    this.tvGameName = tvGameName;
    this.tvType = tvType;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentPcCloudCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPcCloudCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPcCloudCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated tree. The tree is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentPcCloudCommentBinding>inflateInternal(inflater, R.layout.fragment_pc_cloud_comment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPcCloudCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPcCloudCommentBinding>inflateInternal(inflater, R.layout.fragment_pc_cloud_comment, null, false, component);
  }

  public static FragmentPcCloudCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPcCloudCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_pc_cloud_comment tree for the cast to hold.
    return (FragmentPcCloudCommentBinding)bind(component, view, R.layout.fragment_pc_cloud_comment);
  }
}
