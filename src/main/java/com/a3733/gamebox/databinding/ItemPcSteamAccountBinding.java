/*
 * Exposes three text views from its layout and offers static factories that inflate the layout or
 * attach to a view already inflated from it. Overloads without a component fetch DataBindingUtil's
 * default component and forward to the component-taking overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the layout resource id. The concrete subclass fills
 * the three fields through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_steam_account.
 */
public abstract class ItemPcSteamAccountBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvDel;
    @NonNull
    public final android.widget.TextView tvEdit;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * ItemPcSteamAccountBindingImpl passes slots 3, 2 and 1 for tvDel, tvEdit and tvTitle, the
     * reverse of its id table order.
     */
    public ItemPcSteamAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvDel
        , android.widget.TextView tvEdit
        , android.widget.TextView tvTitle
    ) {
        // The base class keeps the component and root and sizes its observer table from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDel = tvDel;
        this.tvEdit = tvEdit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPcSteamAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcSteamAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only lends layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ItemPcSteamAccountBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_steam_account, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcSteamAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters apply.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcSteamAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // null and false leave the inflated view detached.
        return androidx.databinding.ViewDataBinding.<ItemPcSteamAccountBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_steam_account, null, false, component);
    }

    public static ItemPcSteamAccountBinding bind(@NonNull android.view.View view) {
        // Routes through the deprecated overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcSteamAccountBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ItemPcSteamAccountBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_steam_account);
    }
}
