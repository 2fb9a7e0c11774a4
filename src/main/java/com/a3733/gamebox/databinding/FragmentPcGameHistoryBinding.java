/*
 * Declares the abstract binding for fragment_pc_game_history. It exposes a delete button, a
 * select-all checkbox and an edit row as final fields, which the generated subclass fills once in
 * its constructor. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this one layout id. When the caller passes no component,
 * DataBindingUtil's default component is used.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class FragmentPcGameHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final CheckBox cbAll;
    @NonNull
    public final RelativeLayout itemEdt;

    /**
     * The subclass passes in views it has already cast from its bindings array, so these fields
     * never change after construction.
     */
    public FragmentPcGameHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView btnDelete, CheckBox cbAll, RelativeLayout itemEdt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.cbAll = cbAll;
        this.itemEdt = itemEdt;
    }

    @NonNull
    public static FragmentPcGameHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, supplying the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPcGameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPcGameHistoryBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is not attached anywhere and the
        // caller must add it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pc_game_history
                , null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPcGameHistoryBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. The binding still refers
        // to the layout's own views.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pc_game_history
                , root, attachToRoot, component);
    }

    public static FragmentPcGameHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPcGameHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_pc_game_history.
        return (FragmentPcGameHistoryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_pc_game_history);
    }
}
