/*
 * Holds a typed reference to the single title text of an account selection row, and offers static
 * factories to inflate that row's layout or wrap a view inflated from it. Factories without a
 * component pass DataBindingUtil's default component to their deprecated overloads. Those call
 * inflateInternal or bind with this row's layout id.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_steam_account_select.
 */
public abstract class ItemSteamAccountSelectBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * A subclass passes the title view it found in the tree; the field is assigned once.
     */
    public ItemSteamAccountSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSteamAccountSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSteamAccountSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSteamAccountSelectBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_steam_account_select, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSteamAccountSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters apply.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSteamAccountSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Both no-root paths end here, passing null and false.
        return androidx.databinding.ViewDataBinding.<ItemSteamAccountSelectBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_steam_account_select, null, false, component);
    }

    public static ItemSteamAccountSelectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSteamAccountSelectBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Fetches the binding for this layout id and narrows it to this type.
        return (ItemSteamAccountSelectBinding)bind(component, view, com.a3733.gamebox.R.layout.item_steam_account_select);
    }
}
