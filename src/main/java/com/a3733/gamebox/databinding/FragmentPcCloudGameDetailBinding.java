/*
 * Declares the cloud game detail fragment binding: thirty-five final view references, set once by
 * a single constructor. Static factories either inflate fragment_pc_cloud_game_detail or wrap a
 * view tree already inflated from it. All inflate overloads end in ViewDataBinding.inflateInternal
 * and all bind overloads in ViewDataBinding.bind. Each uses DataBindingUtil's default component
 * unless one is passed. The class adds no state beyond these references and stays abstract, so a
 * subclass supplies the views and the rebind logic.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.cwbgamebox.widget.vp.AutoHeightViewPager;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import eightbitlab.com.blurview.BlurView;

public abstract class FragmentPcCloudGameDetailBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout albumTabLayout;

  @NonNull
  public final AutoHeightViewPager albumViewPager;

  @NonNull
  public final ImageView bgThumbImage;

  @NonNull
  public final BlurView blurView;

  /**
   * Held as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View centerSub;

  @NonNull
  public final ConstraintLayout clCenterDetail;

  @NonNull
  public final ConstraintLayout clCenterSub;

  @NonNull
  public final ConstraintLayout clCommentLayout;

  @NonNull
  public final ExpandableTextView elJieshao;

  @NonNull
  public final FrameLayout flTab;

  /**
   * A Guideline draws nothing, so changing it affects only the positions of views constrained to
   * it inside its ConstraintLayout.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final HorizontalScrollView introHorizontalTag;

  @NonNull
  public final LinearLayout introLayoutTag;

  @NonNull
  public final ImageView ivBgScore;

  @NonNull
  public final ShapeableImageView ivCommentAd;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUpLayout;

  /**
   * This field shares its prefix with mTargetViewCorLayout but is a different view of a different
   * type, a RadiusFrameLayout rather than a CoordinatorLayout.
   */
  @NonNull
  public final RadiusFrameLayout mTargetView;

  @NonNull
  public final CoordinatorLayout mTargetViewCorLayout;

  /**
   * Only the RecyclerView is held here. It shows no items until the caller sets a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCheckAllComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * This is a separate TextView from tvCommentNum, so setting text on one does not update the
   * other.
   */
  @NonNull
  public final TextView tvCommentNum2;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvToComment;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUShare;

  @NonNull
  public final TextView tvWarmHint;

  @NonNull
  public final TextView tvWarmHintTitle;

  @NonNull
  public final TextView tvYou;

  @NonNull
  public final ImageView upAvatarIv;

  /**
   * Takes thirty-five views in alphabetical order of field name, not layout order. Many neighbours
   * share a type, such as the run of TextViews from tvCheckAllComment to tvYou. So a misordered
   * subclass call still compiles and binds the wrong views.
   */
  public FragmentPcCloudGameDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout albumTabLayout, AutoHeightViewPager albumViewPager,
      ImageView bgThumbImage, BlurView blurView, View centerSub, ConstraintLayout clCenterDetail,
      ConstraintLayout clCenterSub, ConstraintLayout clCommentLayout, ExpandableTextView elJieshao,
      FrameLayout flTab, Guideline glBottom, HorizontalScrollView introHorizontalTag,
      LinearLayout introLayoutTag, ImageView ivBgScore, ShapeableImageView ivCommentAd,
      ImageView ivGameIcon, LinearLayout llContent, LinearLayout llUpLayout,
      RadiusFrameLayout mTargetView, CoordinatorLayout mTargetViewCorLayout, RecyclerView rvComment,
      NestedScrollView scrollView, TextView tvCheckAllComment, TextView tvComment,
      TextView tvCommentNum, TextView tvCommentNum2, TextView tvGameName, TextView tvScore,
      TextView tvToComment, TextView tvType, TextView tvUShare, TextView tvWarmHint,
      TextView tvWarmHintTitle, TextView tvYou, ImageView upAvatarIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTabLayout = albumTabLayout;
    this.albumViewPager = albumViewPager;
    this.bgThumbImage = bgThumbImage;
    this.blurView = blurView;
    this.centerSub = centerSub;
    this.clCenterDetail = clCenterDetail;
    this.clCenterSub = clCenterSub;
    this.clCommentLayout = clCommentLayout;
    this.elJieshao = elJieshao;
    this.flTab = flTab;
    this.glBottom = glBottom;
    this.introHorizontalTag = introHorizontalTag;
    this.introLayoutTag = introLayoutTag;
    this.ivBgScore = ivBgScore;
    this.ivCommentAd = ivCommentAd;
    this.ivGameIcon = ivGameIcon;
    this.llContent = llContent;
    this.llUpLayout = llUpLayout;
    this.mTargetView = mTargetView;
    this.mTargetViewCorLayout = mTargetViewCorLayout;
    this.rvComment = rvComment;
    this.scrollView = scrollView;
    this.tvCheckAllComment = tvCheckAllComment;
    this.tvComment = tvComment;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentNum2 = tvCommentNum2;
    this.tvGameName = tvGameName;
    this.tvScore = tvScore;
    this.tvToComment = tvToComment;
    this.tvType = tvType;
    this.tvUShare = tvUShare;
    this.tvWarmHint = tvWarmHint;
    this.tvWarmHintTitle = tvWarmHintTitle;
    this.tvYou = tvYou;
    this.upAvatarIv = upAvatarIv;
  }

  @NonNull
  public static FragmentPcCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPcCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPcCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when not null, provides layout params for the inflated tree. The tree is attached to
    // root only if attachToRoot is true.
    return ViewDataBinding.<FragmentPcCloudGameDetailBinding>inflateInternal(inflater, R.layout.fragment_pc_cloud_game_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPcCloudGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the tree is never attached here and the caller adds the returned root.
    return ViewDataBinding.<FragmentPcCloudGameDetailBinding>inflateInternal(inflater, R.layout.fragment_pc_cloud_game_detail, null, false, component);
  }

  public static FragmentPcCloudGameDetailBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPcCloudGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_pc_cloud_game_detail tree.
    return (FragmentPcCloudGameDetailBinding)bind(component, view, R.layout.fragment_pc_cloud_game_detail);
  }
}
