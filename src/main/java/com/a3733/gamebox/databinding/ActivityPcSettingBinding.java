/*
 * Holds direct references to the views of the activity_pc_setting layout: a logout TextView, a
 * column of SettingItem rows and the root LinearLayout, so an activity can reach them without
 * findViewById. Every static bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.activity_pc_setting and casts the result to this type. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). A concrete
 * subclass locates the inflated views and passes them to the constructor, which only stores each
 * one in a final field.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.SettingItem;

public abstract class ActivityPcSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final SettingItem itemAboutUs;

  @NonNull
  public final SettingItem itemAccountSafe;

  @NonNull
  public final SettingItem itemAppPermission;

  @NonNull
  public final SettingItem itemAppSetting;

  @NonNull
  public final SettingItem itemCheckUpdate;

  @NonNull
  public final SettingItem itemClearCache;

  @NonNull
  public final SettingItem itemCustody;

  @NonNull
  public final SettingItem itemDisclaimer;

  @NonNull
  public final SettingItem itemLicense;

  @NonNull
  public final SettingItem itemPersonalData;

  @NonNull
  public final SettingItem itemPrivacy;

  @NonNull
  public final SettingItem itemThirdPartSdkList;

  @NonNull
  public final SettingItem itemUserAgreement;

  @NonNull
  public final SettingItem itemUserInfoHarvestList;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The subclass passes the views positionally, so they must arrive in exactly this parameter
   * order. Fourteen parameters share the type SettingItem, so swapping two of them would still
   * compile but put the wrong row in a field. _localFieldCount goes to the superclass, which sizes
   * its tracking of observable fields from it.
   */
  public ActivityPcSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogout, SettingItem itemAboutUs, SettingItem itemAccountSafe,
      SettingItem itemAppPermission, SettingItem itemAppSetting, SettingItem itemCheckUpdate,
      SettingItem itemClearCache, SettingItem itemCustody, SettingItem itemDisclaimer,
      SettingItem itemLicense, SettingItem itemPersonalData, SettingItem itemPrivacy,
      SettingItem itemThirdPartSdkList, SettingItem itemUserAgreement,
      SettingItem itemUserInfoHarvestList, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.itemAboutUs = itemAboutUs;
    this.itemAccountSafe = itemAccountSafe;
    this.itemAppPermission = itemAppPermission;
    this.itemAppSetting = itemAppSetting;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemClearCache = itemClearCache;
    this.itemCustody = itemCustody;
    this.itemDisclaimer = itemDisclaimer;
    this.itemLicense = itemLicense;
    this.itemPersonalData = itemPersonalData;
    this.itemPrivacy = itemPrivacy;
    this.itemThirdPartSdkList = itemThirdPartSdkList;
    this.itemUserAgreement = itemUserAgreement;
    this.itemUserInfoHarvestList = itemUserInfoHarvestList;
    this.rootLayout = rootLayout;
  }

  /**
   * The view must already be inflated from activity_pc_setting. The default component is filled
   * in, and the two-argument overload does the work.
   */
  public static ActivityPcSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library chooses which binding class to build from the layout id
    // passed here.
    return (ActivityPcSettingBinding)bind(component, view, R.layout.activity_pc_setting);
  }

  @NonNull
  public static ActivityPcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the inflated view. With attachToRoot true, LayoutInflater also
   * adds the view to root.
   */
  @NonNull
  public static ActivityPcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPcSettingBinding)inflateInternal(inflater, R.layout.activity_pc_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false means the new view is neither attached nor given layout
    // params from a parent.
    return (ActivityPcSettingBinding)inflateInternal(inflater, R.layout.activity_pc_setting, null, false, component);
  }
}
