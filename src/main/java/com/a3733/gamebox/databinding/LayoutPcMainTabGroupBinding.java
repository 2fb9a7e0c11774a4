/*
 * Binds layout_pc_main_tab_group and exposes its four children, rbTab1 to rbTab4, each of type
 * PcMainTabItem. Instances come only from the static inflate and bind methods, which pass this
 * layout's id to the data binding library. Overloads without a component use DataBindingUtil's
 * default component. Selection, listeners and any link between the tabs are left to code outside
 * this class; the binding only holds the views.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout layout_pc_main_tab_group.
 */
public abstract class LayoutPcMainTabGroupBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The four tab fields are numbered in the order the implementation takes them from slots 1 to
     * 4.
     */
    @NonNull
    public final com.a3733.pccloud.widget.PcMainTabItem rbTab1;
    @NonNull
    public final com.a3733.pccloud.widget.PcMainTabItem rbTab2;
    @NonNull
    public final com.a3733.pccloud.widget.PcMainTabItem rbTab3;
    @NonNull
    public final com.a3733.pccloud.widget.PcMainTabItem rbTab4;

    /**
     * The implementation passes 0 for _localFieldCount, so the base class tracks no observed
     * fields for this layout.
     */
    public LayoutPcMainTabGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.a3733.pccloud.widget.PcMainTabItem rbTab1
        , com.a3733.pccloud.widget.PcMainTabItem rbTab2
        , com.a3733.pccloud.widget.PcMainTabItem rbTab3
        , com.a3733.pccloud.widget.PcMainTabItem rbTab4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbTab1 = rbTab1;
        this.rbTab2 = rbTab2;
        this.rbTab3 = rbTab3;
        this.rbTab4 = rbTab4;
    }

    @NonNull
    public static LayoutPcMainTabGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPcMainTabGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still supplies layout params for the inflated root.
        return androidx.databinding.ViewDataBinding.<LayoutPcMainTabGroupBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_pc_main_tab_group, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPcMainTabGroupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPcMainTabGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves attaching the root view to the caller.
        return androidx.databinding.ViewDataBinding.<LayoutPcMainTabGroupBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_pc_main_tab_group, null, false, component);
    }

    public static LayoutPcMainTabGroupBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPcMainTabGroupBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast depends on view having been inflated from layout_pc_main_tab_group, because the
        // library builds the binding class tied to that id.
        return (LayoutPcMainTabGroupBinding)bind(component, view, com.a3733.gamebox.R.layout.layout_pc_main_tab_group);
    }
}
