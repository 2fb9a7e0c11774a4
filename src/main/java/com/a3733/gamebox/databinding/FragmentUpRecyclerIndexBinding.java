/*
 * Holds three views of the fragment_up_recycler_index layout, a FrameLayout and two ImageViews,
 * and builds its binding through static factories. The inflate overloads create fresh views from
 * the layout, while bind attaches to views already inflated. Both paths use DataBindingUtil's
 * default component unless one is passed to the deprecated variants, which call into
 * ViewDataBinding with the layout id.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout fragment_up_recycler_index.
 */
public abstract class FragmentUpRecyclerIndexBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout clFloat;
    @NonNull
    public final android.widget.ImageView ivFloatClose;
    @NonNull
    public final android.widget.ImageView ivFloatIcon;

    /**
     * Views are given in the order clFloat, ivFloatClose, ivFloatIcon, which a concrete binding
     * must follow when it reads its mapped array.
     */
    public FragmentUpRecyclerIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout clFloat
        , android.widget.ImageView ivFloatClose
        , android.widget.ImageView ivFloatIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFloat = clFloat;
        this.ivFloatClose = ivFloatClose;
        this.ivFloatIcon = ivFloatIcon;
    }

    @NonNull
    public static FragmentUpRecyclerIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes through the parent and attach flag unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpRecyclerIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentUpRecyclerIndexBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.fragment_up_recycler_index, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpRecyclerIndexBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without parent-derived layout
        // params.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpRecyclerIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentUpRecyclerIndexBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.fragment_up_recycler_index, null, false, component);
    }

    public static FragmentUpRecyclerIndexBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpRecyclerIndexBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // bind looks up the binding class registered for this layout id and casts the result to
        // this type.
        return (FragmentUpRecyclerIndexBinding)bind(component, view, com.a3733.gamebox.R.layout.fragment_up_recycler_index);
    }
}
