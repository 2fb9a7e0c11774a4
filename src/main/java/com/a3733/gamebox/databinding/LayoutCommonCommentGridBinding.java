/*
 * Binds layout_common_comment_grid, exposing its RecyclerView as the field mRecyclerView. The
 * static inflate methods create the view tree from the layout id, and bind attaches to one that
 * already exists. Every route goes through the data binding library. Where no component is given,
 * DataBindingUtil's default component is used.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout layout_common_comment_grid.
 */
public abstract class LayoutCommonCommentGridBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The field keeps the view's id as its name, mRecyclerView; nothing in this class configures
     * it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mRecyclerView;

    /**
     * The implementation passes 0 as _localFieldCount, because this layout observes nothing.
     */
    public LayoutCommonCommentGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView mRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = mRecyclerView;
    }

    @NonNull
    public static LayoutCommonCommentGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommonCommentGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated root to root; false only uses root for layout
        // params.
        return androidx.databinding.ViewDataBinding.<LayoutCommonCommentGridBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_common_comment_grid, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCommonCommentGridBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommonCommentGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view must be added to a container by the caller.
        return androidx.databinding.ViewDataBinding.<LayoutCommonCommentGridBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_common_comment_grid, null, false, component);
    }

    public static LayoutCommonCommentGridBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCommonCommentGridBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view has to be the root of an inflated layout_common_comment_grid; otherwise the cast or
        // the library lookup fails.
        return (LayoutCommonCommentGridBinding)bind(component, view, com.a3733.gamebox.R.layout.layout_common_comment_grid);
    }
}
