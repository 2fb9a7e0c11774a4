/*
 * Exposes a Lottie animation view, a LinearLayout and a TextView from the
 * item_inner_action_recycleview_progress layout, with static factories to inflate that layout or
 * bind to an existing instance. Overloads without a component use DataBindingUtil's default and
 * forward to deprecated forms, which pass the layout id to ViewDataBinding. ViewDataBinding then
 * builds the concrete subclass, which passes the root LinearLayout as llRoot.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_inner_action_recycleview_progress.
 */
public abstract class ItemInnerActionRecycleviewProgressBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Typed as LottieAnimationView, so callers can use its animation API rather than treat it as a
     * plain image.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView ivIcon;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Only stores the three views; the superclass keeps the component, root and field count.
     */
    public ItemInnerActionRecycleviewProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView ivIcon
        , android.widget.LinearLayout llRoot
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.llRoot = llRoot;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemInnerActionRecycleviewProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInnerActionRecycleviewProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the result to root; false uses root only for layout params.
        return androidx.databinding.ViewDataBinding.<ItemInnerActionRecycleviewProgressBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_inner_action_recycleview_progress, root, attachToRoot, component);
    }

    @NonNull
    public static ItemInnerActionRecycleviewProgressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInnerActionRecycleviewProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation with no parent.
        return androidx.databinding.ViewDataBinding.<ItemInnerActionRecycleviewProgressBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_inner_action_recycleview_progress, null, false, component);
    }

    public static ItemInnerActionRecycleviewProgressBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemInnerActionRecycleviewProgressBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an already inflated view rather than creating one.
        return (ItemInnerActionRecycleviewProgressBinding)bind(component, view, com.a3733.gamebox.R.layout.item_inner_action_recycleview_progress);
    }
}
