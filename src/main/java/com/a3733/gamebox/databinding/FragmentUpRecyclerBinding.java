/*
 * Exposes the single named view, paddingView, of the fragment_up_recycler layout and supplies the
 * static inflate and bind factories for it. Overloads lacking a component fetch DataBindingUtil's
 * default component and forward to the deprecated ones. Those give the layout id to
 * ViewDataBinding so the library can build and populate the concrete binding.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout fragment_up_recycler.
 */
public abstract class FragmentUpRecyclerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View paddingView;

    /**
     * The superclass keeps the component, the root and the observable field count; this
     * constructor only stores the one view.
     */
    public FragmentUpRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View paddingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paddingView = paddingView;
    }

    @NonNull
    public static FragmentUpRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which XML is inflated; the result is typed by the generic argument.
        return androidx.databinding.ViewDataBinding.<FragmentUpRecyclerBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.fragment_up_recycler, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentUpRecyclerBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.fragment_up_recycler, null, false, component);
    }

    /**
     * Expects the root view of an already inflated fragment_up_recycler layout.
     */
    public static FragmentUpRecyclerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpRecyclerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentUpRecyclerBinding)bind(component, view, com.a3733.gamebox.R.layout.fragment_up_recycler);
    }
}
