/*
 * Names four views of the item_action_recycleview_progress layout, a FrameLayout, a LinearLayout,
 * a RecyclerView and a plain View, so callers reach them without findViewById. Static inflate and
 * bind factories produce the binding. The overloads without a component supply DataBindingUtil's
 * default and forward to deprecated forms, which hand the layout id to ViewDataBinding so the
 * library can construct the concrete subclass through this constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_action_recycleview_progress.
 */
public abstract class ItemActionRecycleviewProgressBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flIndicator;
    @NonNull
    public final android.widget.LinearLayout ll;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    @NonNull
    public final android.view.View viewIndicator;

    /**
     * Argument order is flIndicator, ll, mRecyclerView, viewIndicator; a concrete binding passing
     * them in another order would assign views to the wrong fields.
     */
    public ItemActionRecycleviewProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flIndicator
        , android.widget.LinearLayout ll
        , androidx.recyclerview.widget.RecyclerView mRecyclerView
        , android.view.View viewIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flIndicator = flIndicator;
        this.ll = ll;
        this.mRecyclerView = mRecyclerView;
        this.viewIndicator = viewIndicator;
    }

    @NonNull
    public static ItemActionRecycleviewProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemActionRecycleviewProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemActionRecycleviewProgressBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_action_recycleview_progress, root, attachToRoot, component);
    }

    @NonNull
    public static ItemActionRecycleviewProgressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is passed, so the returned root is detached and lacks parent-based layout
        // params.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemActionRecycleviewProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemActionRecycleviewProgressBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_action_recycleview_progress, null, false, component);
    }

    public static ItemActionRecycleviewProgressBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActionRecycleviewProgressBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view of this layout; the cast assumes the library maps the layout id
        // to this type.
        return (ItemActionRecycleviewProgressBinding)bind(component, view, com.a3733.gamebox.R.layout.item_action_recycleview_progress);
    }
}
