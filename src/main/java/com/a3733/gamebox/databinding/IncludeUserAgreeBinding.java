/*
 * Exposes the CheckBox and TextView of the include_user_agree layout and offers static factories
 * to inflate that layout or bind an existing view of it. Non-deprecated overloads add
 * DataBindingUtil's default component and call the deprecated ones. Those pass the layout id to
 * ViewDataBinding to create the concrete binding and fill both fields.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout include_user_agree.
 */
public abstract class IncludeUserAgreeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cbCheck;
    @NonNull
    public final android.widget.TextView tvDeclaration;

    /**
     * cbCheck and tvDeclaration are stored as given; neither is checked for null here.
     */
    public IncludeUserAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbCheck
        , android.widget.TextView tvDeclaration
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
        this.tvDeclaration = tvDeclaration;
    }

    @NonNull
    public static IncludeUserAgreeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeUserAgreeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // params.
        return androidx.databinding.ViewDataBinding.<IncludeUserAgreeBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.include_user_agree, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeUserAgreeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeUserAgreeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attach: the view is returned on its own.
        return androidx.databinding.ViewDataBinding.<IncludeUserAgreeBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.include_user_agree, null, false, component);
    }

    public static IncludeUserAgreeBinding bind(@NonNull android.view.View view) {
        // Creates no views; it wraps the given view, which must come from include_user_agree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeUserAgreeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (IncludeUserAgreeBinding)bind(component, view, com.a3733.gamebox.R.layout.include_user_agree);
    }
}
