/*
 * Abstract binding for the fragment_pc_search_result layout: it exposes the tvApplyGame view and
 * static factories that inflate the layout or bind an existing view. Each short overload fetches
 * the data binding default component and passes it to a deprecated overload. That overload calls
 * inflateInternal or bind with this layout's resource id.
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

public abstract class FragmentPcSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvApplyGame;

  public FragmentPcSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvApplyGame) {
    // The local field count tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvApplyGame = tvApplyGame;
  }

  @NonNull
  public static FragmentPcSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; as with LayoutInflater, root may
    // be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPcSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPcSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPcSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPcSearchResultBinding>inflateInternal(inflater, R.layout.fragment_pc_search_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPcSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPcSearchResultBinding>inflateInternal(inflater, R.layout.fragment_pc_search_result, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPcSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated root of this layout; the cast narrows the base class's generic
    // result to this type.
    return (FragmentPcSearchResultBinding)bind(component, view, R.layout.fragment_pc_search_result);
  }
}
