/*
 * Holds typed references to the views of the item_common_comment layout, so code that fills in a
 * comment row can reach each view without lookups. The views cover the avatar and nickname, time
 * rows, the title and the expandable body, an image grid, a replies container, like and reply
 * counts, and a bottom line. The constructor only stores what it receives, and
 * ItemCommonCommentBindingImpl picks each view out of the mapped array by slot. The inflate and
 * bind overloads all reach ViewDataBinding.inflateInternal or bind with the same layout id, using
 * DataBindingUtil's default component when none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.widget.CommonCommentGridLayout;
import com.a3733.cwbgamebox.widget.ExpandableTextView;
import com.a3733.gamebox.R;

public abstract class ItemCommonCommentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  /**
   * Root of the layout; ItemCommonCommentBindingImpl fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as the custom CommonCommentGridLayout, so callers reach its methods without a cast.
   */
  @NonNull
  public final CommonCommentGridLayout imageGridLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llReplys;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvCommentTitle;

  /**
   * Typed as the custom ExpandableTextView, so callers reach its methods without a cast.
   */
  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleTime;

  /**
   * The order of the arguments must match the order of the casts in ItemCommonCommentBindingImpl.
   * Swapping two of the many TextView parameters would still compile but would attach the wrong
   * views to the fields.
   */
  public ItemCommonCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ConstraintLayout clContent, CommonCommentGridLayout imageGridLayout,
      ImageView ivAvatar, LinearLayout llContainer, LinearLayout llReplys, LinearLayout llTime,
      TextView tvCommentTitle, ExpandableTextView tvContent, TextView tvEdit, TextView tvLike,
      TextView tvNickname, TextView tvPlayTime, TextView tvReplyNum, TextView tvTime,
      TextView tvTitleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.clContent = clContent;
    this.imageGridLayout = imageGridLayout;
    this.ivAvatar = ivAvatar;
    this.llContainer = llContainer;
    this.llReplys = llReplys;
    this.llTime = llTime;
    this.tvCommentTitle = tvCommentTitle;
    this.tvContent = tvContent;
    this.tvEdit = tvEdit;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvPlayTime = tvPlayTime;
    this.tvReplyNum = tvReplyNum;
    this.tvTime = tvTime;
    this.tvTitleTime = tvTitleTime;
  }

  @NonNull
  public static ItemCommonCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonCommentBinding>inflateInternal(inflater, R.layout.item_common_comment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommonCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonCommentBinding>inflateInternal(inflater, R.layout.item_common_comment, root, attachToRoot, component);
  }

  public static ItemCommonCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against item_common_comment and casts the result to this type.
    return (ItemCommonCommentBinding)bind(component, view, R.layout.item_common_comment);
  }
}
