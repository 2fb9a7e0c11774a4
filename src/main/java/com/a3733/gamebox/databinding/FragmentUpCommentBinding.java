/*
 * Gives typed access to the four views of the fragment_up_comment layout, a LinearLayout, a plain
 * View, a TabLayout and a TextView, and creates them through static inflate and bind factories.
 * Each public overload without a component argument supplies DataBindingUtil's default component
 * and delegates to a deprecated overload. That overload passes the layout id to ViewDataBinding,
 * which constructs the concrete binding and feeds these fields.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout fragment_up_comment.
 */
public abstract class FragmentUpCommentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    public final android.view.View paddingView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvSort;

    /**
     * Assigns each final field once, so the fields point at the same views for the binding's whole
     * life.
     */
    public FragmentUpCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llTop
        , android.view.View paddingView
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView tvSort
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTop = llTop;
        this.paddingView = paddingView;
        this.tabLayout = tabLayout;
        this.tvSort = tvSort;
    }

    @NonNull
    public static FragmentUpCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_up_comment; when attachToRoot is false, root only lends layout params
        // and the returned view stays detached.
        return androidx.databinding.ViewDataBinding.<FragmentUpCommentBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.fragment_up_comment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<FragmentUpCommentBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.fragment_up_comment, null, false, component);
    }

    public static FragmentUpCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpCommentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds to an existing view inflated from fragment_up_comment; no new views are created.
        return (FragmentUpCommentBinding)bind(component, view, com.a3733.gamebox.R.layout.fragment_up_comment);
    }
}
