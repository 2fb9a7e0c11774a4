/*
 * Gives typed access to the icon and name views of the item_up_home_special_zone layout. Instances
 * come from inflating the layout with an inflate overload or from wrapping an existing view with
 * bind. The short overloads add the default binding component and forward to the deprecated ones,
 * which pass the layout id to the data binding runtime to build the concrete subclass.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ItemUpHomeSpecialZoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  public ItemUpHomeSpecialZoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * attachToRoot true adds the new view to root. False uses root only for layout parameters, the
   * usual choice for list items whose parent adds them itself.
   */
  @NonNull
  public static ItemUpHomeSpecialZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpHomeSpecialZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpHomeSpecialZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpHomeSpecialZoneBinding>inflateInternal(inflater, R.layout.item_up_home_special_zone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpHomeSpecialZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpHomeSpecialZoneBinding>inflateInternal(inflater, R.layout.item_up_home_special_zone, null, false, component);
  }

  /**
   * Only valid for a view inflated from this layout.
   */
  public static ItemUpHomeSpecialZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpHomeSpecialZoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUpHomeSpecialZoneBinding)bind(component, view, R.layout.item_up_home_special_zone);
  }
}
