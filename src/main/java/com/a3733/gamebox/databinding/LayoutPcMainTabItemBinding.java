/*
 * Binds layout_pc_main_tab_item, exposing its icon as ivIcon and its label as tvName. Instances
 * are produced only by the static methods: inflate creates the tree from this layout's id, and
 * bind wraps a tree that already exists. Both go through the data binding library. Overloads
 * without a component take DataBindingUtil's default component.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout layout_pc_main_tab_item.
 */
public abstract class LayoutPcMainTabItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * The subclass passes the icon and label views it found in the layout; the final fields keep
     * them fixed for the binding's life.
     */
    public LayoutPcMainTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    public static LayoutPcMainTabItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPcMainTabItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument avoids a cast; attachToRoot true also adds the new root view to root.
        return androidx.databinding.ViewDataBinding.<LayoutPcMainTabItemBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_pc_main_tab_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPcMainTabItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPcMainTabItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: the caller is responsible for adding the root view to a parent.
        return androidx.databinding.ViewDataBinding.<LayoutPcMainTabItemBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_pc_main_tab_item, null, false, component);
    }

    public static LayoutPcMainTabItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPcMainTabItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The library picks the binding class from this layout id, so view must come from
        // layout_pc_main_tab_item.
        return (LayoutPcMainTabItemBinding)bind(component, view, com.a3733.gamebox.R.layout.layout_pc_main_tab_item);
    }
}
