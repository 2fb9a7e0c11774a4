/*
 * Holds a reference to each view of the activity_game_comment_details layout, set once in the
 * constructor, and provides static inflate and bind entry points for that layout. The overloads
 * without a component argument use DataBindingUtil's default component and delegate to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_game_comment_details. Besides plain views, the class holds widgets from other
 * packages and one nested binding, llBottom.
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

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.cwbgamebox.widget.ListHorizontalScrollView;
import com.a3733.cwbgamebox.widget.RichWebView;
import com.a3733.gamebox.R;
import com.a3733.pccloud.widget.PlayButton;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityGameCommentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clGame;

  @NonNull
  public final ListHorizontalScrollView hsvBottom;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutTag;

  /**
   * Unlike the other fields, this is a ViewCommentBinding rather than a View, so callers reach the
   * included layout's views through its own fields.
   */
  @NonNull
  public final ViewCommentBinding llBottom;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  /**
   * HMEmptyLayout and HMSwipeRefreshLayout come from the cn.melsavio widget library. PlayButton,
   * RichWebView and ListHorizontalScrollView come from this app's own widget packages. This class
   * only stores references to them.
   */
  @NonNull
  public final HMEmptyLayout mHMEmptyLayout;

  @NonNull
  public final PlayButton playBtn;

  @NonNull
  public final RichWebView richTextView;

  @NonNull
  public final HMSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBottomComment;

  @NonNull
  public final TextView tvClickServer;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvPositiveOrder;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvReverseOrder;

  @NonNull
  public final TextView tvTabCommentNum;

  @NonNull
  public final TextView tvTime;

  public ActivityGameCommentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayout, ConstraintLayout clGame,
      ListHorizontalScrollView hsvBottom, ImageView ivAvatar, ImageView ivBadge,
      ImageView ivCollection, ImageView ivGameIcon, ImageView ivMore, ImageView ivShare,
      LinearLayout layoutTag, ViewCommentBinding llBottom, AppBarLayout mAppBarLayout,
      CoordinatorLayout mCoordinatorLayout, HMEmptyLayout mHMEmptyLayout, PlayButton playBtn,
      RichWebView richTextView, HMSwipeRefreshLayout swipeRefreshLayout, TextView tvBottomComment,
      TextView tvClickServer, TextView tvCommentTitle, TextView tvDescribe, TextView tvDevice,
      TextView tvGameTitle, TextView tvLike, TextView tvNickname, TextView tvPlayTime,
      TextView tvPositiveOrder, TextView tvReplyNum, TextView tvReverseOrder,
      TextView tvTabCommentNum, TextView tvTime) {
    // Every field is final and assigned once here, so a binding's view references cannot change
    // after construction. The local field count is forwarded to ViewDataBinding untouched.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.clGame = clGame;
    this.hsvBottom = hsvBottom;
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.ivCollection = ivCollection;
    this.ivGameIcon = ivGameIcon;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.layoutTag = layoutTag;
    // llBottom is stored exactly as passed; nothing in this class sets its variables or lifecycle
    // owner.
    this.llBottom = llBottom;
    this.mAppBarLayout = mAppBarLayout;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mHMEmptyLayout = mHMEmptyLayout;
    this.playBtn = playBtn;
    this.richTextView = richTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBottomComment = tvBottomComment;
    this.tvClickServer = tvClickServer;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDescribe = tvDescribe;
    this.tvDevice = tvDevice;
    this.tvGameTitle = tvGameTitle;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvPlayTime = tvPlayTime;
    this.tvPositiveOrder = tvPositiveOrder;
    this.tvReplyNum = tvReplyNum;
    this.tvReverseOrder = tvReverseOrder;
    this.tvTabCommentNum = tvTabCommentNum;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityGameCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root, as with
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload is still the path used by the non-deprecated ones. Its component is
    // typed as Object and passed straight to inflateInternal.
    return ViewDataBinding.<ActivityGameCommentDetailsBinding>inflateInternal(inflater, R.layout.activity_game_comment_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityGameCommentDetailsBinding>inflateInternal(inflater, R.layout.activity_game_comment_details, null, false, component);
  }

  public static ActivityGameCommentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameCommentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given the layout id so that the returned binding matches this layout; the cast to
    // this type relies on that.
    return (ActivityGameCommentDetailsBinding)bind(component, view, R.layout.activity_game_comment_details);
  }
}
