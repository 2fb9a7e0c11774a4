/*
 * Declares the binding for its layout with ivClose, mRecyclerView and tvSubmit as final, non-null
 * fields set once by the constructor. Every inflate overload reaches inflateInternal with the same
 * layout id, differing only in the parent, attachToRoot and component they pass; bind looks up the
 * binding of a view already inflated from that layout. Missing components come from
 * DataBindingUtil.getDefaultComponent().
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

public abstract class DialogSteamAccountSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRecyclerView;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Each view has a distinct type here, so the three arguments cannot be swapped without a compile
   * error.
   */
  public DialogSteamAccountSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      androidx.recyclerview.widget.RecyclerView mRecyclerView,
      android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.mRecyclerView = mRecyclerView;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static DialogSteamAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSteamAccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSteamAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSteamAccountSelectBinding>inflateInternal(inflater, R.layout.dialog_steam_account_select, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogSteamAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null its layout params are applied to the inflated root even if
    // attachToRoot is false.
    return ViewDataBinding.<DialogSteamAccountSelectBinding>inflateInternal(inflater, R.layout.dialog_steam_account_select, root, attachToRoot, component);
  }

  public static DialogSteamAccountSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSteamAccountSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to the layout named in this call.
    return (DialogSteamAccountSelectBinding)bind(component, view, R.layout.dialog_steam_account_select);
  }
}
