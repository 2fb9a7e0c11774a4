/*
 * Holds typed references to four views of the activity_common_sp layout: a title ConstraintLayout,
 * a FrameLayout and two ImageViews. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_common_sp, using
 * DataBindingUtil's default component when none is passed. The data binding runtime creates the
 * object returned for that layout id and fills the fields through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout activity_common_sp.
 */
public abstract class ActivityCommonSpBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so it stays valid for the life of
     * the binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    @NonNull
    public final android.widget.FrameLayout fl;
    @NonNull
    public final android.widget.ImageView ivMyGame;
    @NonNull
    public final android.widget.ImageView ivSearch;

    public ActivityCommonSpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , android.widget.FrameLayout fl
        , android.widget.ImageView ivMyGame
        , android.widget.ImageView ivSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.fl = fl;
        this.ivMyGame = ivMyGame;
        this.ivSearch = ivSearch;
    }

    @NonNull
    public static ActivityCommonSpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root; with false, root only
        // supplies layout params for the layout's top view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommonSpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCommonSpBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_common_sp, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCommonSpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This overload passes a null root and false, so the layout's top view gets no layout
        // params from a parent until it is attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommonSpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityCommonSpBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_common_sp, null, false, component);
    }

    public static ActivityCommonSpBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCommonSpBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Meant for a view already inflated from activity_common_sp; the cast assumes the runtime
        // returns this binding type for that layout id.
        return (ActivityCommonSpBinding)bind(component, view, com.a3733.gamebox.R.layout.activity_common_sp);
    }
}
