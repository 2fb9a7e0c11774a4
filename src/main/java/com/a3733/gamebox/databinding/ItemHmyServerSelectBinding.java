/*
 * Exposes a ConstraintLayout, two ImageViews and three TextViews of the item_hmy_server_select
 * layout and offers static factories to inflate or bind it. Public overloads without a component
 * supply DataBindingUtil's default and call deprecated ones, which pass the layout id to
 * ViewDataBinding. The library then builds the concrete subclass and fills these six fields
 * through the constructor.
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

public abstract class ItemHmyServerSelectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.ImageView ivVipSign;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWait;

  /**
   * Views are taken in the order cl, ivSelect, ivVipSign, tvStatus, tvTitle, tvWait and stored
   * once in final fields.
   */
  public ItemHmyServerSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout cl,
      android.widget.ImageView ivSelect,
      android.widget.ImageView ivVipSign,
      android.widget.TextView tvStatus,
      android.widget.TextView tvTitle,
      android.widget.TextView tvWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.ivSelect = ivSelect;
    this.ivVipSign = ivVipSign;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
  }

  @NonNull
  public static ItemHmyServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHmyServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHmyServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root is returned detached, without parent-derived
    // layout params.
    return ViewDataBinding.<ItemHmyServerSelectBinding>inflateInternal(inflater, R.layout.item_hmy_server_select, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemHmyServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHmyServerSelectBinding>inflateInternal(inflater, R.layout.item_hmy_server_select, root, attachToRoot, component);
  }

  public static ItemHmyServerSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHmyServerSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_hmy_server_select; the library picks the class by
    // layout id and the cast narrows it.
    return (ItemHmyServerSelectBinding)bind(component, view, R.layout.item_hmy_server_select);
  }
}
