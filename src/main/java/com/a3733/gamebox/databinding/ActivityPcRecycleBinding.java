/*
 * Declares the binding type for activity_pc_recycle, which has no view fields of its own, plus
 * static methods that inflate that layout or bind a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default component.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityPcRecycleBinding extends androidx.databinding.ViewDataBinding {
    /**
     * No view fields to fill; only the observed field count reaches ViewDataBinding.
     */
    public ActivityPcRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityPcRecycleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the result is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPcRecycleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_pc_recycle and returns the binding the library builds for it.
        return androidx.databinding.ViewDataBinding.<ActivityPcRecycleBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_pc_recycle, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPcRecycleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPcRecycleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPcRecycleBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_pc_recycle, null, false, component);
    }

    public static ActivityPcRecycleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPcRecycleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Finds or creates the binding for the view from the layout id and casts it to this type.
        return (ActivityPcRecycleBinding)bind(component, view, com.a3733.gamebox.R.layout.activity_pc_recycle);
    }

}
