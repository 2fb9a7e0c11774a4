/*
 * Declares the view handle and the bindable variables for the item_cloud_screen_config layout: a
 * name TextView plus a position, a BeanCloudScreenConfig and a View. Subclasses implement the
 * setters and decide how each variable reaches the views, while the getters just return the stored
 * fields. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * both bind overloads end in ViewDataBinding's bind. When the caller gives no component,
 * DataBindingUtil's default component is used.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig;
import com.a3733.gamebox.R;

public abstract class ItemCloudScreenConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Position of the item; ItemCloudScreenConfigBindingImpl unboxes it with safeUnbox, so a null
   * position is treated as 0 there.
   */
  @Bindable
  public Integer mPos;

  @Bindable
  public BeanCloudScreenConfig mBean;

  @Bindable
  public View mView;

  public ItemCloudScreenConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  public abstract void setBean(@Nullable BeanCloudScreenConfig bean);

  @Nullable
  public BeanCloudScreenConfig getBean() {
    return mBean;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemCloudScreenConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudScreenConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so no parent layout params are applied to
    // the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudScreenConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCloudScreenConfigBinding>inflateInternal(inflater, R.layout.item_cloud_screen_config, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCloudScreenConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudScreenConfigBinding>inflateInternal(inflater, R.layout.item_cloud_screen_config, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component, and casts the result to
   * this type.
   */
  public static ItemCloudScreenConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudScreenConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCloudScreenConfigBinding)bind(component, view, R.layout.item_cloud_screen_config);
  }
}
