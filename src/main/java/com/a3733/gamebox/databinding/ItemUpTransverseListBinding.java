/*
 * Gives typed access to item_up_transverse_list, whose members are the included top-section
 * binding layoutTop and a LinearLayout ll. Instances come only from the static methods: inflate
 * creates the view tree from the layout id, and bind attaches to a tree that already exists. Both
 * paths go through the data binding library. The component-less overloads fill in
 * DataBindingUtil's default component.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_up_transverse_list.
 */
public abstract class ItemUpTransverseListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds a binding for the included layout, not a view, so callers reach the top-section views
     * through its fields.
     */
    @NonNull
    public final com.a3733.gamebox.databinding.LayoutUpIndexTopBinding layoutTop;
    /**
     * A container the caller fills; nothing in this class adds children to it.
     */
    @NonNull
    public final android.widget.LinearLayout ll;

    /**
     * The count is passed straight to the base class; the implementation uses 1, for the single
     * observed slot it handles in onFieldChange.
     */
    public ItemUpTransverseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.a3733.gamebox.databinding.LayoutUpIndexTopBinding layoutTop
        , android.widget.LinearLayout ll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTop = layoutTop;
        this.ll = ll;
    }

    @NonNull
    public static ItemUpTransverseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUpTransverseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the subclass chosen for this layout id; when attachToRoot is true, the inflated
        // root is also added to root.
        return androidx.databinding.ViewDataBinding.<ItemUpTransverseListBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_up_transverse_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUpTransverseListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUpTransverseListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach leave the caller to place the binding's root view in a
        // container.
        return androidx.databinding.ViewDataBinding.<ItemUpTransverseListBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_up_transverse_list, null, false, component);
    }

    public static ItemUpTransverseListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemUpTransverseListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only when view was inflated from item_up_transverse_list, since that id
        // picks the binding class.
        return (ItemUpTransverseListBinding)bind(component, view, com.a3733.gamebox.R.layout.item_up_transverse_list);
    }
}
