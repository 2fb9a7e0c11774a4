/*
 * Exposes the profile layout's avatar frame and image, the nickname and username rows, and its
 * root LinearLayout. The static inflate overloads create R.layout.activity_user_my_profile, and
 * the bind overloads attach to a tree that already exists. Calls without a component use
 * DataBindingUtil.getDefaultComponent() and delegate. The references are given to the constructor
 * by a subclass that locates them.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.SettingItem;

public abstract class ActivityUserMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout itemAvatar;

  @NonNull
  public final SettingItem itemNickname;

  @NonNull
  public final SettingItem itemUsername;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * itemNickname and itemUsername are both SettingItem, so their order matters. Swapping them
   * would compile but bind each field to the other row.
   */
  public ActivityUserMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemAvatar, SettingItem itemNickname, SettingItem itemUsername, ImageView ivAvatar,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAvatar = itemAvatar;
    this.itemNickname = itemNickname;
    this.itemUsername = itemUsername;
    this.ivAvatar = ivAvatar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityUserMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the tree is added to root. If it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityUserMyProfileBinding>inflateInternal(inflater, R.layout.activity_user_my_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a detached tree.
    return ViewDataBinding.<ActivityUserMyProfileBinding>inflateInternal(inflater, R.layout.activity_user_my_profile, null, false, component);
  }

  @NonNull
  public static ActivityUserMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserMyProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserMyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding created for this layout id is of another type.
    return (ActivityUserMyProfileBinding)bind(component, view, R.layout.activity_user_my_profile);
  }
}
