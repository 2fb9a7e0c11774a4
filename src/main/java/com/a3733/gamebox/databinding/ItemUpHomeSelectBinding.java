/*
 * Gives typed access to the thumbnail, play button, description and title views of the
 * item_up_home_select layout. Callers either inflate the layout through an inflate overload or
 * wrap an inflated view with bind. The overloads without a component argument pass the default
 * binding component on to the deprecated ones, which hand the layout id to the data binding
 * runtime so it constructs the concrete subclass.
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
import com.a3733.pccloud.widget.PlayButton;

public abstract class ItemUpHomeSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final PlayButton playBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final and set once from the views the subclass found, so a binding keeps
   * referring to the views of the hierarchy it was made from.
   */
  public ItemUpHomeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumb, PlayButton playBtn, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.playBtn = playBtn;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemUpHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpHomeSelectBinding>inflateInternal(inflater, R.layout.item_up_home_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpHomeSelectBinding>inflateInternal(inflater, R.layout.item_up_home_select, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_up_home_select layout, since the runtime uses
   * the layout id to pick this binding.
   */
  public static ItemUpHomeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpHomeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUpHomeSelectBinding)bind(component, view, R.layout.item_up_home_select);
  }
}
