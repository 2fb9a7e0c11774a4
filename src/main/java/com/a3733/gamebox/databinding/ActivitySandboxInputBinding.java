/*
 * Holds typed references to the two views of the activity_sandbox_input layout: the root
 * FrameLayout and an EditText. The inflate overloads without a component pass DataBindingUtil's
 * default component on, and the component overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_sandbox_input. bind does the same for a view that was already inflated. The
 * constructor sets both fields once.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

/**
 * Binding for the sandbox input layout: the root FrameLayout (page) and its EditText.
 */
public abstract class ActivitySandboxInputBinding extends ViewDataBinding {

    /**
     * Final and non-null, so callers can read or change the typed text without a findViewById
     * lookup.
     */
    @NonNull
    public final EditText etInput;

    @NonNull
    public final FrameLayout page;

    /**
     * Both views are handed in by the data binding runtime, which finds them in the inflated
     * layout before calling this constructor.
     */
    public ActivitySandboxInputBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, EditText etInput, FrameLayout page) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.page = page;
    }

    @NonNull
    public static ActivitySandboxInputBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySandboxInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySandboxInputBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is called without a type argument here, so the cast states the result
        // type; the layout id decides which binding comes back.
        return (ActivitySandboxInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sandbox_input,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySandboxInputBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable Object component) {
        return (ActivitySandboxInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sandbox_input,
                null, false, component);
    }

    /**
     * Uses the default component; the view must have been inflated from activity_sandbox_input.
     */
    public static ActivitySandboxInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySandboxInputBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySandboxInputBinding)bind(component, view, R.layout.activity_sandbox_input);
    }
}
