/*
 * Exposes the views of the item_game_comment_reply layout as final fields and provides static
 * factories that inflate that layout or wrap an already inflated view. The bind overloads end in
 * the library's bind call, and the inflate overloads end in inflateInternal; every call uses
 * R.layout.item_game_comment_reply and casts back to this type. Overloads without a component
 * argument pass DataBindingUtil's default component. The constructor just stores whatever views
 * the subclass supplies, including the nested RecyclerView for replies.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;

public abstract class ItemGameCommentReplyBinding extends ViewDataBinding {
  /**
   * The view fields are final and non-null: they are set once in the constructor and never
   * reassigned, so a stale reference cannot appear after construction.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvImage;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llSub;

  /**
   * Only the RecyclerView instance is held here; its adapter and layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView replyRecyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvLandLord;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTime;

  /**
   * The base constructor must run before the fields are assigned; each argument goes into the
   * field of the same name, in declaration order.
   */
  public ItemGameCommentReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, CardView cvImage, View divideLine,
      ImageView ivAvatar, ImageView ivBadge, ImageView ivImage, LinearLayout llContent,
      LinearLayout llLoading, LinearLayout llSub, RecyclerView replyRecyclerView, TextView tvContent,
      TextView tvExpand, TextView tvLandLord, TextView tvLike, TextView tvMessage,
      TextView tvNickname, TextView tvReplyNum, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.cvImage = cvImage;
    this.divideLine = divideLine;
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.llLoading = llLoading;
    this.llSub = llSub;
    this.replyRecyclerView = replyRecyclerView;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
    this.tvLandLord = tvLandLord;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvReplyNum = tvReplyNum;
    this.tvTime = tvTime;
  }

  /**
   * Uses the default component, which is null unless one was registered with DataBindingUtil.
   */
  public static ItemGameCommentReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCommentReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the library resolves R.layout.item_game_comment_reply to a
    // subclass of this type.
    return (ItemGameCommentReplyBinding)bind(component, view, R.layout.item_game_comment_reply);
  }

  @NonNull
  public static ItemGameCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with root null and attachToRoot false, so the returned view is detached and no parent
    // layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In an adapter, pass the parent with attachToRoot false to keep the XML layout params without
    // attaching the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All overloads that take a root end here, with the layout id fixed.
    return (ItemGameCommentReplyBinding)inflateInternal(inflater, R.layout.item_game_comment_reply, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is what leaves the view unattached for the no-root overloads.
    return (ItemGameCommentReplyBinding)inflateInternal(inflater, R.layout.item_game_comment_reply, null, false, component);
  }
}
