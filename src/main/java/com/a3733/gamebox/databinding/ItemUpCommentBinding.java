/*
 * Holds typed, non-null references to the eleven views of a comment row: a ConstraintLayout, two
 * images, a LinearLayout, a NineView, an EmojiTextView and five plain texts. It also offers static
 * factories that inflate that layout or wrap a view inflated from it. Overloads without a
 * component pass DataBindingUtil's default one to deprecated overloads, which call inflateInternal
 * or bind with the row's layout id. The constructor assigns each field once from views a subclass
 * supplies.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.NineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

/**
 * Base for an UP's comment row; no variables.
 */
public abstract class ItemUpCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llReplys;

  @NonNull
  public final NineView nineView;

  /**
   * Typed as EmojiTextView, so the view with this id in the layout must be of that class.
   */
  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Views are taken in field-name order, eleven of them after the three base arguments.
   */
  public ItemUpCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ImageView ivAvatar, ImageView ivMore, LinearLayout llReplys, NineView nineView, EmojiTextView tvContent, TextView tvDevice, TextView tvLike, TextView tvNickname, TextView tvReplyNum, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.llReplys = llReplys;
    this.nineView = nineView;
    this.tvContent = tvContent;
    this.tvDevice = tvDevice;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvReplyNum = tvReplyNum;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends only its layout parameters; the row is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row has no container layout parameters.
    return ViewDataBinding.<ItemUpCommentBinding>inflateInternal(inflater, R.layout.item_up_comment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpCommentBinding>inflateInternal(inflater, R.layout.item_up_comment, root, attachToRoot, component);
  }

  public static ItemUpCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and narrows it to this type.
    return (ItemUpCommentBinding)bind(component, view, R.layout.item_up_comment);
  }
}
