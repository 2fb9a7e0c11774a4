/*
 * Exposes the tvAdd TextView of the activity_pc_steam_account layout as a final field. Every bind
 * and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_pc_steam_account and casts the result to this type. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivityPcSteamAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdd;

  /**
   * The subclass calls this with the view it found. _localFieldCount is passed on for the
   * superclass's tracking of observable fields.
   */
  public ActivityPcSteamAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = tvAdd;
  }

  public static ActivityPcSteamAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcSteamAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the library picks the binding class from the layout id.
    return (ActivityPcSteamAccountBinding)bind(component, view, R.layout.activity_pc_steam_account);
  }

  @NonNull
  public static ActivityPcSteamAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPcSteamAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is also added to root; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPcSteamAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPcSteamAccountBinding)inflateInternal(inflater, R.layout.activity_pc_steam_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPcSteamAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout params.
    return (ActivityPcSteamAccountBinding)inflateInternal(inflater, R.layout.activity_pc_steam_account, null, false, component);
  }
}
