/*
 * Exposes the views of the fragment_main_game_lib layout as final fields and offers static
 * factories that either inflate that layout or wrap an already inflated view. Each inflate and
 * bind overload without a component argument fetches the default component from DataBindingUtil
 * and forwards to its deprecated twin. That twin hands the layout id to ViewDataBinding, and the
 * library then builds the concrete subclass and fills these fields through this constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout fragment_main_game_lib.
 */
public abstract class FragmentMainGameLibBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView leftCateRv;
    @NonNull
    public final cn.melsavio.libraries.widget.HMEmptyLayout mEmptyLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline mGuideline;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount is how many observable fields the concrete binding tracks; the views must
     * arrive in the order its mapped array is read.
     */
    public FragmentMainGameLibBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ImageView ivSearch
        , androidx.recyclerview.widget.RecyclerView leftCateRv
        , cn.melsavio.libraries.widget.HMEmptyLayout mEmptyLayout
        , androidx.constraintlayout.widget.Guideline mGuideline
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.ivSearch = ivSearch;
        this.leftCateRv = leftCateRv;
        this.mEmptyLayout = mEmptyLayout;
        this.mGuideline = mGuideline;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentMainGameLibBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainGameLibBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMainGameLibBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.fragment_main_game_lib, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainGameLibBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainGameLibBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMainGameLibBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.fragment_main_game_lib, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static FragmentMainGameLibBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainGameLibBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The library picks the binding class by layout id; the cast relies on that id mapping to
        // a subclass of this type.
        return (FragmentMainGameLibBinding)bind(component, view, com.a3733.gamebox.R.layout.fragment_main_game_lib);
    }
}
