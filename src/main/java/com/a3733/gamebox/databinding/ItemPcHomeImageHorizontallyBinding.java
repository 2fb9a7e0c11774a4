/*
 * Keeps typed handles for the item_pc_home_image_horizontally layout: a thumbnail and an icon
 * image, four text views, a PlayButton and a ConstraintLayout named clDesc. It shares the field
 * names of ItemPcGameNormalBinding and adds ivThumb, but has no clNormalRoot. The static inflate
 * overloads create the tree through inflateInternal with this layout id, and the bind overloads
 * build a binding for an existing tree. The forms without a component use DataBindingUtil's
 * default.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_home_image_horizontally.
 */
public abstract class ItemPcHomeImageHorizontallyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDesc;
    @NonNull
    public final android.widget.ImageView ivIcon;
    /**
     * ivThumb is slot 1 in the subclass's id table, ahead of ivIcon at slot 2, even though ivIcon
     * comes first in the parameter list.
     */
    @NonNull
    public final android.widget.ImageView ivThumb;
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

    /**
     * The parameters come in name order, and the subclass must match that order when it passes its
     * array slots.
     */
    public ItemPcHomeImageHorizontallyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clDesc
        , android.widget.ImageView ivIcon
        , android.widget.ImageView ivThumb
        , com.a3733.pccloud.widget.PlayButton playBtn
        , android.widget.TextView tvDesc
        , android.widget.TextView tvMark
        , android.widget.TextView tvTitle
        , android.widget.TextView tvType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDesc = clDesc;
        this.ivIcon = ivIcon;
        this.ivThumb = ivThumb;
        this.playBtn = playBtn;
        this.tvDesc = tvDesc;
        this.tvMark = tvMark;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @NonNull
    public static ItemPcHomeImageHorizontallyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcHomeImageHorizontallyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcHomeImageHorizontallyBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_home_image_horizontally, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcHomeImageHorizontallyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcHomeImageHorizontallyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Used by the single-argument inflate, so the tree comes back with no parent and is not
        // attached.
        return androidx.databinding.ViewDataBinding.<ItemPcHomeImageHorizontallyBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_home_image_horizontally, null, false, component);
    }

    public static ItemPcHomeImageHorizontallyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcHomeImageHorizontallyBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemPcHomeImageHorizontallyBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_home_image_horizontally);
    }
}
