/*
 * Exposes the reply input, the image preview area with its delete icon, the image picker and the
 * reply button of the dialog_comment_new layout, along with static factories for the binding.
 * DialogCommentNewBindingImpl, below, extends this class and passes slots 1 to 6 of its bindings
 * array to this constructor. The parameter order here therefore has to match that call. Inflation
 * and binding both end in library calls keyed by R.layout.dialog_comment_new, with the default
 * component filled in when none is given.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class DialogCommentNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etReply;

  @NonNull
  public final android.widget.RelativeLayout rlImage;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivSelectImage;

  @NonNull
  public final android.widget.TextView tvReply;

  /**
   * DialogCommentNewBindingImpl's super call matches these parameters by position. Swapping two
   * ImageView parameters would still compile but would silently swap the fields.
   */
  public DialogCommentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etReply,
      android.widget.RelativeLayout rlImage,
      android.widget.ImageView ivImage,
      android.widget.ImageView ivDelete,
      android.widget.ImageView ivSelectImage,
      android.widget.TextView tvReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReply = etReply;
    this.rlImage = rlImage;
    this.ivImage = ivImage;
    this.ivDelete = ivDelete;
    this.ivSelectImage = ivSelectImage;
    this.tvReply = tvReply;
  }

  @NonNull
  public static DialogCommentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no LayoutParams from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommentNewBinding>inflateInternal(inflater, R.layout.dialog_comment_new, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All other inflate overloads end here or in the null-root variant above.
    return ViewDataBinding.<DialogCommentNewBinding>inflateInternal(inflater, R.layout.dialog_comment_new, root, attachToRoot, component);
  }

  public static DialogCommentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_comment_new.
    return (DialogCommentNewBinding)bind(component, view, R.layout.dialog_comment_new);
  }
}
