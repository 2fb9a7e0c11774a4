/*
 * Exposes the one TextView of the item_main_game_lib_left layout and provides static factories
 * that inflate the layout or bind an existing view from it. Factories without a component fetch
 * DataBindingUtil's default and forward to deprecated variants. Those give the layout id to
 * ViewDataBinding so the library can build the concrete binding and set tvTitle.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_main_game_lib_left.
 */
public abstract class ItemMainGameLibLeftBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Stores tvTitle after the superclass records the component, root and observable field count.
     */
    public ItemMainGameLibLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemMainGameLibLeftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root provides layout params and is the parent only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMainGameLibLeftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMainGameLibLeftBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_main_game_lib_left, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainGameLibLeftBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root comes back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMainGameLibLeftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMainGameLibLeftBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_main_game_lib_left, null, false, component);
    }

    public static ItemMainGameLibLeftBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainGameLibLeftBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the library mapping this layout id to a subclass of this type.
        return (ItemMainGameLibLeftBinding)bind(component, view, com.a3733.gamebox.R.layout.item_main_game_lib_left);
    }
}
