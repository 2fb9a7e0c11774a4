/*
 * Exposes the ImageView and TextView of the item_common_comment_grid layout and provides static
 * factories to inflate it or bind to a view already inflated from it. Factories without a
 * component use DataBindingUtil's default component and forward to deprecated forms. Those pass
 * the layout id to ViewDataBinding so the library can build the concrete binding and set both
 * fields.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_common_comment_grid.
 */
public abstract class ItemCommonCommentGridBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvMoreCount;

    /**
     * Stores the two views after the superclass has recorded the component, root and local field
     * count.
     */
    public ItemCommonCommentGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvMoreCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvMoreCount = tvMoreCount;
    }

    @NonNull
    public static ItemCommonCommentGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCommonCommentGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives layout params; the view joins root only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<ItemCommonCommentGridBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_common_comment_grid, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCommonCommentGridBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCommonCommentGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<ItemCommonCommentGridBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_common_comment_grid, null, false, component);
    }

    public static ItemCommonCommentGridBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCommonCommentGridBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps the existing view instead of inflating; the result is cast to this type.
        return (ItemCommonCommentGridBinding)bind(component, view, com.a3733.gamebox.R.layout.item_common_comment_grid);
    }
}
