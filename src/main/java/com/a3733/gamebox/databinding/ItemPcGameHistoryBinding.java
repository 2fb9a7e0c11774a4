/*
 * Declares typed view handles for the item_pc_game_history row and the static entry points that
 * produce them. The row has a check box, an icon, a play button and two text views. Every inflate
 * overload ends in inflateInternal with the item_pc_game_history layout id, and the shorter ones
 * supply DataBindingUtil's default component. The bind overloads wrap a view that is already
 * inflated. ItemPcGameHistoryBindingImpl fills the fields once, in its constructor, from the views
 * it finds in the tree.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_game_history.
 */
public abstract class ItemPcGameHistoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbCheck;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final com.a3733.pccloud.widget.PlayButton playBtn;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ItemPcGameHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbCheck
        , android.widget.ImageView ivIcon
        , com.a3733.pccloud.widget.PlayButton playBtn
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle
    ) {
        // The fields are final and set only here, so each handle points at the same view for the
        // binding's whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
        this.ivIcon = ivIcon;
        this.playBtn = playBtn;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPcGameHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcGameHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcGameHistoryBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_game_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcGameHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcGameHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the new row comes back detached, and the
        // caller adds it to a container later.
        return androidx.databinding.ViewDataBinding.<ItemPcGameHistoryBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_game_history, null, false, component);
    }

    public static ItemPcGameHistoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcGameHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Builds the binding for a view tree already inflated from item_pc_game_history, and the
        // cast relies on that layout id producing this type.
        return (ItemPcGameHistoryBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_game_history);
    }
}
