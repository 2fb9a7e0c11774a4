/*
 * Holds the views of the dialog_hmy_queue layout: a title, a close icon, two image views, and text
 * views for server, rank, waiting time, remaining time, status and two actions. It also provides
 * static factories for the binding. The constructor assigns eleven final fields straight from its
 * parameters, so their order decides which view each field refers to. Every inflate overload
 * reaches inflateInternal with R.layout.dialog_hmy_queue, supplying the default component and, in
 * the one-argument form, a null parent with no attaching. The bind overloads pass the same layout
 * id to the library's bind, and the default component is used when none is given.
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

public abstract class DialogHmyQueueBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivSvip;

  @NonNull
  public final android.widget.TextView tvServer;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvWaitingTime;

  @NonNull
  public final android.widget.TextView tvRemainTime;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvChange;

  @NonNull
  public final android.widget.TextView tvBackground;

  /**
   * Eight of these parameters are TextViews and two are ImageViews, so a caller that swaps two of
   * the same type still compiles but binds the wrong fields. The positional order has to match the
   * view order the caller supplies.
   */
  public DialogHmyQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivSvip,
      android.widget.TextView tvServer,
      android.widget.TextView tvRank,
      android.widget.TextView tvWaitingTime,
      android.widget.TextView tvRemainTime,
      android.widget.TextView tvStatus,
      android.widget.TextView tvChange,
      android.widget.TextView tvBackground) {
    // _localFieldCount is the number of observed fields and is passed straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivSvip = ivSvip;
    this.tvServer = tvServer;
    this.tvRank = tvRank;
    this.tvWaitingTime = tvWaitingTime;
    this.tvRemainTime = tvRemainTime;
    this.tvStatus = tvStatus;
    this.tvChange = tvChange;
    this.tvBackground = tvBackground;
  }

  @NonNull
  public static DialogHmyQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHmyQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHmyQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root returns the inflated view detached, without layout parameters from a parent.
    return ViewDataBinding.<DialogHmyQueueBinding>inflateInternal(inflater, R.layout.dialog_hmy_queue, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogHmyQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHmyQueueBinding>inflateInternal(inflater, R.layout.dialog_hmy_queue, root, attachToRoot, component);
  }

  public static DialogHmyQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHmyQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_hmy_queue.
    return (DialogHmyQueueBinding)bind(component, view, R.layout.dialog_hmy_queue);
  }
}
