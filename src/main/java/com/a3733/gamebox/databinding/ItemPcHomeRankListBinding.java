/*
 * Holds the views of the item_pc_home_rank_list layout: a number shown both as an image and as
 * text, and gameView, a full ItemPcGameNormalBinding for the game row. The inflate overloads reach
 * inflateInternal with this layout id, and the bind overloads wrap an existing tree. The short
 * forms of both use DataBindingUtil's default component.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_home_rank_list.
 */
public abstract class ItemPcHomeRankListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * This field is a nested binding rather than a view, so callers reach the inner row's widgets
     * as gameView.tvTitle, gameView.playBtn and so on.
     */
    @NonNull
    public final com.a3733.gamebox.databinding.ItemPcGameNormalBinding gameView;
    @NonNull
    public final android.widget.ImageView ivNumber;
    @NonNull
    public final android.widget.TextView tvNumber;

    public ItemPcHomeRankListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.a3733.gamebox.databinding.ItemPcGameNormalBinding gameView
        , android.widget.ImageView ivNumber
        , android.widget.TextView tvNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameView = gameView;
        this.ivNumber = ivNumber;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public static ItemPcHomeRankListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcHomeRankListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcHomeRankListBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_home_rank_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcHomeRankListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This is the shortest form: it uses the default component, no parent and no attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcHomeRankListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcHomeRankListBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_home_rank_list, null, false, component);
    }

    public static ItemPcHomeRankListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcHomeRankListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for an already inflated rank row, and its gameView field is part of
        // that binding.
        return (ItemPcHomeRankListBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_home_rank_list);
    }
}
