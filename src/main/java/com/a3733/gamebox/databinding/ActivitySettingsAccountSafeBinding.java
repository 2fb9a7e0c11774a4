/*
 * Keeps typed references to the eight views of the account-settings layout and offers static ways
 * to get them. The inflate overloads build R.layout.activity_settings_account_safe, while the bind
 * overloads attach to a tree that already exists. Every overload without a component argument
 * fetches DataBindingUtil.getDefaultComponent() and forwards it. A subclass finds the views and
 * passes them to the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.SettingItem;

public abstract class ActivitySettingsAccountSafeBinding extends ViewDataBinding {
  @NonNull
  public final SettingItem itemAccountLogout;

  @NonNull
  public final SettingItem itemBind3733;

  @NonNull
  public final SettingItem itemBindPhone;

  @NonNull
  public final SettingItem itemCertification;

  @NonNull
  public final SettingItem itemChangePassword;

  @NonNull
  public final SettingItem itemSteamAccount;

  @NonNull
  public final SettingItem itemWxUnBind;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The seven SettingItem parameters share one type, so swapping two still compiles but wires the
   * wrong rows. Callers must keep the declared order.
   */
  public ActivitySettingsAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItem itemAccountLogout, SettingItem itemBind3733, SettingItem itemBindPhone,
      SettingItem itemCertification, SettingItem itemChangePassword, SettingItem itemSteamAccount,
      SettingItem itemWxUnBind, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAccountLogout = itemAccountLogout;
    this.itemBind3733 = itemBind3733;
    this.itemBindPhone = itemBindPhone;
    this.itemCertification = itemCertification;
    this.itemChangePassword = itemChangePassword;
    this.itemSteamAccount = itemSteamAccount;
    this.itemWxUnBind = itemWxUnBind;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivitySettingsAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root. If it is false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivitySettingsAccountSafeBinding>inflateInternal(inflater, R.layout.activity_settings_account_safe, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result is a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActivitySettingsAccountSafeBinding>inflateInternal(inflater, R.layout.activity_settings_account_safe, null, false, component);
  }

  @NonNull
  public static ActivitySettingsAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsAccountSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsAccountSafeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding type that the component produces for this layout id. Any other
    // type throws ClassCastException.
    return (ActivitySettingsAccountSafeBinding)bind(component, view, R.layout.activity_settings_account_safe);
  }
}
