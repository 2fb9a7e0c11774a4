/*
 * Exposes the item_up_portrait_list layout as a binding with two members: layoutTop, itself a
 * binding for an included layout, and the RecyclerView rv. Callers obtain an instance only through
 * the static inflate and bind methods, which hand the layout id to the data binding library. The
 * overloads without a component supply DataBindingUtil's default component.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_up_portrait_list.
 */
public abstract class ItemUpPortraitListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * A nested binding rather than a plain view; its own fields reach the views of the included
     * layout.
     */
    @NonNull
    public final com.a3733.gamebox.databinding.LayoutUpIndexTopBinding layoutTop;
    /**
     * Nothing in this class sets an adapter or layout manager on it, so the caller has to attach
     * both.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the implementation passes
     * 1, which matches case 0 in its onFieldChange.
     */
    public ItemUpPortraitListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.a3733.gamebox.databinding.LayoutUpIndexTopBinding layoutTop
        , androidx.recyclerview.widget.RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTop = layoutTop;
        this.rv = rv;
    }

    @NonNull
    public static ItemUpPortraitListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUpPortraitListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument lets the result come back without a cast; with attachToRoot true, the
        // new root view is added to root.
        return androidx.databinding.ViewDataBinding.<ItemUpPortraitListBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_up_portrait_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUpPortraitListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUpPortraitListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, with a null parent, so no parent layout params are applied to
        // the root.
        return androidx.databinding.ViewDataBinding.<ItemUpPortraitListBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_up_portrait_list, null, false, component);
    }

    public static ItemUpPortraitListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemUpPortraitListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of an already inflated item_up_portrait_list; the library builds
        // the binding from that layout id.
        return (ItemUpPortraitListBinding)bind(component, view, com.a3733.gamebox.R.layout.item_up_portrait_list);
    }
}
