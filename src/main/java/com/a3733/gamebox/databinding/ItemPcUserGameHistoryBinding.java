/*
 * Exposes an image and a name text from its layout and offers static factories that inflate the
 * layout or attach to a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the component-taking overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the layout resource id. A subclass supplies both
 * views through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_user_game_history.
 */
public abstract class ItemPcUserGameHistoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * The two views are stored as given; _localFieldCount sizes the observer table the subclass
     * can use.
     */
    public ItemPcUserGameHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvName
    ) {
        // The base class keeps the component and root for later binding work.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemPcUserGameHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcUserGameHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only lends layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ItemPcUserGameHistoryBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_user_game_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcUserGameHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters apply.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcUserGameHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // null and false leave the inflated view detached.
        return androidx.databinding.ViewDataBinding.<ItemPcUserGameHistoryBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_user_game_history, null, false, component);
    }

    public static ItemPcUserGameHistoryBinding bind(@NonNull android.view.View view) {
        // Routes through the deprecated overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcUserGameHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ItemPcUserGameHistoryBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_user_game_history);
    }
}
