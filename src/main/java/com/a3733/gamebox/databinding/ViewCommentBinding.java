/*
 * Declares the reply bar views, an edit text and a text view, and the static factories that
 * produce a binding for layout view_comment. Both non-deprecated inflate overloads plug in the
 * default binding component and call deprecated ones, which pass the layout id to
 * ViewDataBinding.inflateInternal. Bind instead wraps a view that already holds the layout.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

/**
 * Base for the reply bar at the foot of a comment's details; no variables.
 */
public abstract class ViewCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReply;

  @NonNull
  public final TextView tvReply;

  public ViewCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReply, TextView tvReply) {
    // The views are final and set only here; ViewCommentBindingImpl supplies them from its slot
    // array.
    super(_bindingComponent, _root, _localFieldCount);
    this.etReply = etReply;
    this.tvReply = tvReply;
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCommentBinding>inflateInternal(inflater, R.layout.view_comment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCommentBinding>inflateInternal(inflater, R.layout.view_comment, root, attachToRoot, component);
  }

  public static ViewCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this base type, and the layout id selects which binding is created.
    return (ViewCommentBinding)bind(component, view, R.layout.view_comment);
  }
}
