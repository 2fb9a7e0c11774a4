/*
 * Gives typed access to the item_up_index_horizontal_list layout: its content LinearLayout, its
 * RecyclerView and the binding of the included top section. Instances come from the inflate
 * overloads or from calling bind on an already inflated view. The overloads without a component
 * argument forward with the default binding component to the deprecated ones, which hand the
 * layout id to the data binding runtime to create the concrete subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;

public abstract class ItemUpIndexHorizontalListBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a view. The include's own fields are reached through it,
   * and the subclass refreshes it along with this binding.
   */
  @NonNull
  public final LayoutUpIndexTopBinding layoutTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rv;

  /**
   * The subclass passes 1 for _localFieldCount so the base class can track layoutTop as an
   * observed child.
   */
  public ItemUpIndexHorizontalListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutUpIndexTopBinding layoutTop, LinearLayout llContent,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.llContent = llContent;
    this.rv = rv;
  }

  @NonNull
  public static ItemUpIndexHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpIndexHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpIndexHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpIndexHorizontalListBinding>inflateInternal(inflater, R.layout.item_up_index_horizontal_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpIndexHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpIndexHorizontalListBinding>inflateInternal(inflater, R.layout.item_up_index_horizontal_list, null, false, component);
  }

  public static ItemUpIndexHorizontalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpIndexHorizontalListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemUpIndexHorizontalListBinding)bind(component, view, R.layout.item_up_index_horizontal_list);
  }
}
