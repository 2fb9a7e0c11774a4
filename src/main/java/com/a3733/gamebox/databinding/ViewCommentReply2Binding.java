/*
 * Declares the eight views of layout view_comment_reply2 (a constraint layout, a card view, an
 * image view and five text views) and the static ways to get a binding for them. The
 * non-deprecated inflate and bind overloads use the default binding component and forward to
 * deprecated overloads. Those pass the layout resource to ViewDataBinding, which either inflates
 * the layout or wraps an existing view.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

/**
 * Base for the first-reply preview under a comment; no variables.
 */
public abstract class ViewCommentReply2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvReplyNum;

  /**
   * The parameters run alphabetically by field name, and ViewCommentReply2BindingImpl must pass
   * its slots in this same order.
   */
  public ViewCommentReply2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, CardView cvImage, ImageView ivImage, TextView tvAll, TextView tvContent, TextView tvDate, TextView tvLike, TextView tvReplyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    // clContent is the layout's root, so it is also the view that getRoot returns.
    this.clContent = clContent;
    this.cvImage = cvImage;
    this.ivImage = ivImage;
    this.tvAll = tvAll;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvLike = tvLike;
    this.tvReplyNum = tvReplyNum;
  }

  @NonNull
  public static ViewCommentReply2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCommentReply2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommentReply2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCommentReply2Binding>inflateInternal(inflater, R.layout.view_comment_reply2, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewCommentReply2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends either here or in the parentless variant above, and both name
    // view_comment_reply2.
    return ViewDataBinding.<ViewCommentReply2Binding>inflateInternal(inflater, R.layout.view_comment_reply2, root, attachToRoot, component);
  }

  public static ViewCommentReply2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentReply2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCommentReply2Binding)bind(component, view, R.layout.view_comment_reply2);
  }
}
