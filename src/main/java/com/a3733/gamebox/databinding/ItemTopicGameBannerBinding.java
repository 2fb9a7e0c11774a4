/*
 * Gives typed access to the banner and indicator views of the item_topic_game_banner layout. An
 * instance comes either from inflating the layout through an inflate overload or from wrapping an
 * already inflated view with bind. The overloads that take no component fill in the default
 * binding component and forward to the deprecated ones, which pass the layout id to the data
 * binding runtime so it can build the concrete subclass.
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
import com.a3733.gamebox.widget.AutoHeightBanner;
import com.youth.banner.indicator.RectangleIndicator;

public abstract class ItemTopicGameBannerBinding extends ViewDataBinding {
  @NonNull
  public final AutoHeightBanner banner;

  @NonNull
  public final RectangleIndicator indicator;

  /**
   * The subclass supplies the views it found in the inflated tree, and _localFieldCount sizes the
   * base class's tracking of observed fields.
   */
  public ItemTopicGameBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoHeightBanner banner, RectangleIndicator indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.indicator = indicator;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is left
   * unattached.
   */
  @NonNull
  public static ItemTopicGameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTopicGameBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicGameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicGameBannerBinding>inflateInternal(inflater, R.layout.item_topic_game_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTopicGameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTopicGameBannerBinding>inflateInternal(inflater, R.layout.item_topic_game_banner, null, false, component);
  }

  public static ItemTopicGameBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicGameBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopicGameBannerBinding)bind(component, view, R.layout.item_topic_game_banner);
  }
}
