/*
 * Holds typed references to the views of the item_pc_game_lib_list row: an icon, title and
 * description text, a horizontal scroll view and a LinearLayout named layoutTag. The static
 * inflate overloads build the tree through inflateInternal with this layout id. The bind overloads
 * attach to a tree built elsewhere. The overloads without a component argument forward to the
 * deprecated ones, filling in DataBindingUtil's default component.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_game_lib_list.
 */
public abstract class ItemPcGameLibListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.HorizontalScrollView hsvBottom;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.LinearLayout layoutTag;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ItemPcGameLibListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.HorizontalScrollView hsvBottom
        , android.widget.ImageView ivIcon
        , android.widget.LinearLayout layoutTag
        , android.widget.TextView tvDesc
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount tells the base class how many observable fields it may have to watch,
        // and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.hsvBottom = hsvBottom;
        this.ivIcon = ivIcon;
        this.layoutTag = layoutTag;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPcGameLibListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component, so
        // callers never need to pick one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcGameLibListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcGameLibListBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_game_lib_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcGameLibListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcGameLibListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached row because the parent is null and attachToRoot is false, which suits
        // callers that attach the view themselves.
        return androidx.databinding.ViewDataBinding.<ItemPcGameLibListBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_game_lib_list, null, false, component);
    }

    public static ItemPcGameLibListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcGameLibListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemPcGameLibListBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_game_lib_list);
    }
}
