/*
 * Holds five views of layout_up_index_top, two linear layouts and three text views, together with
 * the static ways to obtain a binding for them. Inflate creates the layout and bind wraps an
 * existing view of it. Each shorter overload substitutes the default binding component or a null
 * parent and forwards to the deprecated overload that passes the layout resource to
 * ViewDataBinding.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout layout_up_index_top.
 */
public abstract class LayoutUpIndexTopBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llTitle;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    public final android.widget.TextView tvArrowMore;
    @NonNull
    public final android.widget.TextView tvSubTitle;
    @NonNull
    public final android.widget.TextView tvTitle;

    public LayoutUpIndexTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llTitle
        , android.widget.LinearLayout llTop
        , android.widget.TextView tvArrowMore
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount tells the parent how many observable fields to track, and
        // LayoutUpIndexTopBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.llTitle = llTitle;
        this.llTop = llTop;
        this.tvArrowMore = tvArrowMore;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutUpIndexTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The view is attached under root only when attachToRoot is true; otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUpIndexTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutUpIndexTopBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_up_index_top, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutUpIndexTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUpIndexTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<LayoutUpIndexTopBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_up_index_top, null, false, component);
    }

    public static LayoutUpIndexTopBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutUpIndexTopBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an already-inflated view instead of inflating a new one, with the layout id
        // telling ViewDataBinding which binding to build.
        return (LayoutUpIndexTopBinding)bind(component, view, com.a3733.gamebox.R.layout.layout_up_index_top);
    }
}
