/*
 * Wraps the activity_sdk_launch layout, whose one field is the FrameLayout named page. The inflate
 * and bind overloads all go to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_sdk_launch, filling in DataBindingUtil's default component when none is given.
 * The instance comes from the data binding runtime, which passes the found view into the
 * constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout activity_sdk_launch.
 */
public abstract class ActivitySdkLaunchBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Final and set once in the constructor, so it keeps pointing at the same FrameLayout.
     */
    @NonNull
    public final android.widget.FrameLayout page;

    public ActivitySdkLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout page
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.page = page;
    }

    @NonNull
    public static ActivitySdkLaunchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the layout to root; false only uses root for layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySdkLaunchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySdkLaunchBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_sdk_launch, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySdkLaunchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySdkLaunchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySdkLaunchBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_sdk_launch, null, false, component);
    }

    public static ActivitySdkLaunchBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySdkLaunchBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast expects the runtime to return this type for the activity_sdk_launch layout id;
        // the view must come from that layout.
        return (ActivitySdkLaunchBinding)bind(component, view, com.a3733.gamebox.R.layout.activity_sdk_launch);
    }
}
