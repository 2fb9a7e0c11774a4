/*
 * Wraps a small dialog layout with two text views and provides the standard ways to obtain its
 * binding. The two inflate overloads without a component use DataBindingUtil.getDefaultComponent
 * and reach ViewDataBinding.inflateInternal through the deprecated overloads, always with the same
 * layout id. bind attaches a binding to a view that was already inflated and does not create one.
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

public abstract class DialogImageViewerSaveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * tvSave and tvCancel come from mapped slots 1 and 2 of the generated subclass. The superclass
   * keeps the component, the root and the observed-field count.
   */
  public DialogImageViewerSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSave,
      android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSave = tvSave;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogImageViewerSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogImageViewerSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImageViewerSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogImageViewerSaveBinding>inflateInternal(inflater, R.layout.dialog_image_viewer_save, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogImageViewerSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument may be null, and attachToRoot only has an effect when a parent is given.
    return ViewDataBinding.<DialogImageViewerSaveBinding>inflateInternal(inflater, R.layout.dialog_image_viewer_save, root, attachToRoot, component);
  }

  public static DialogImageViewerSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImageViewerSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this same layout id.
    return (DialogImageViewerSaveBinding)bind(component, view, R.layout.dialog_image_viewer_save);
  }
}
