/*
 * Gives typed access to six views of one dialog layout and the static factories that create or
 * attach a binding for it. The inflate overloads without a component take
 * DataBindingUtil.getDefaultComponent and forward to the two deprecated forms. Those forms call
 * ViewDataBinding.inflateInternal with the fixed layout id, either with the caller's parent and
 * attach choice or with no parent and no attach. bind wraps a view that already exists and does
 * not inflate a new one.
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

public abstract class DialogHmyShortOfTimeNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvDurationIntro;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.LinearLayout llDesc;

  @NonNull
  public final android.widget.TextView tvContinue;

  @NonNull
  public final android.widget.TextView tvOpen;

  /**
   * Parameters arrive in the order the generated subclass casts its mapped slots, 1 to 6. llDesc
   * is a LinearLayout container, while the rest are image or text views.
   */
  public DialogHmyShortOfTimeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvDurationIntro,
      android.widget.TextView tvDuration,
      android.widget.LinearLayout llDesc,
      android.widget.TextView tvContinue,
      android.widget.TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDurationIntro = tvDurationIntro;
    this.tvDuration = tvDuration;
    this.llDesc = llDesc;
    this.tvContinue = tvContinue;
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static DialogHmyShortOfTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the missing argument; the parent and attach choice pass
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHmyShortOfTimeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHmyShortOfTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root has no layout parameters from a container
    // and is not attached anywhere.
    return ViewDataBinding.<DialogHmyShortOfTimeNewBinding>inflateInternal(inflater, R.layout.dialog_hmy_short_of_time_new, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogHmyShortOfTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHmyShortOfTimeNewBinding>inflateInternal(inflater, R.layout.dialog_hmy_short_of_time_new, root, attachToRoot, component);
  }

  public static DialogHmyShortOfTimeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHmyShortOfTimeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding class, so the cast only succeeds for a root of
    // this layout.
    return (DialogHmyShortOfTimeNewBinding)bind(component, view, R.layout.dialog_hmy_short_of_time_new);
  }
}
