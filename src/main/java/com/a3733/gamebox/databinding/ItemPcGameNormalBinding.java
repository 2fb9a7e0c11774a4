/*
 * Exposes eight view handles for the item_pc_game_normal layout. These include the root
 * ConstraintLayout as clNormalRoot, another ConstraintLayout named clDesc, an icon, a PlayButton
 * and four text views. The static inflate methods create the tree through inflateInternal with the
 * layout id, and the bind methods build a binding for a tree that already exists.
 * ItemPcHomeRankListBinding reuses this type for its gameView field, so the same handles serve
 * inside a rank row.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_game_normal.
 */
public abstract class ItemPcGameNormalBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDesc;
    /**
     * This is the layout's root view rather than a child, so it gives callers a handle on the
     * whole row.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNormalRoot;
    @NonNull
    public final android.widget.ImageView ivIcon;
    /**
     * PlayButton is a custom widget from com.a3733.pccloud.widget, and the subclass's cast to it
     * relies on the layout declaring that exact class.
     */
    @NonNull
    public final com.a3733.pccloud.widget.PlayButton playBtn;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvMark;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvType;

    public ItemPcGameNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clDesc
        , androidx.constraintlayout.widget.ConstraintLayout clNormalRoot
        , android.widget.ImageView ivIcon
        , com.a3733.pccloud.widget.PlayButton playBtn
        , android.widget.TextView tvDesc
        , android.widget.TextView tvMark
        , android.widget.TextView tvTitle
        , android.widget.TextView tvType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDesc = clDesc;
        this.clNormalRoot = clNormalRoot;
        this.ivIcon = ivIcon;
        this.playBtn = playBtn;
        this.tvDesc = tvDesc;
        this.tvMark = tvMark;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @NonNull
    public static ItemPcGameNormalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcGameNormalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All four inflate overloads converge on inflateInternal with
        // R.layout.item_pc_game_normal, and only the parent, the attach flag and the component
        // vary.
        return androidx.databinding.ViewDataBinding.<ItemPcGameNormalBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_game_normal, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcGameNormalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcGameNormalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcGameNormalBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_game_normal, null, false, component);
    }

    public static ItemPcGameNormalBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcGameNormalBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the fixed layout id so the base class knows which binding to build for this view.
        return (ItemPcGameNormalBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_game_normal);
    }
}
