/*
 * Holds the two views of the item_pc_home_banner layout, an image and a title text, and offers
 * static ways to get that binding. The inflate overloads build the tree through inflateInternal,
 * and the bind overloads work on an existing tree. The overloads without a component argument
 * forward to the deprecated ones with DataBindingUtil's default component.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_home_banner.
 */
public abstract class ItemPcHomeBannerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ItemPcHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvTitle
    ) {
        // The base class receives the root here, and the two handles are then fixed for the
        // binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPcHomeBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcHomeBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new tree is added to root; otherwise root only supplies
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemPcHomeBannerBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_home_banner, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcHomeBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcHomeBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcHomeBannerBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_home_banner, null, false, component);
    }

    public static ItemPcHomeBannerBinding bind(@NonNull android.view.View view) {
        // Works on a view already inflated from item_pc_home_banner, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcHomeBannerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemPcHomeBannerBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_home_banner);
    }
}
