/*
 * Holds typed references to three TextViews of the activity_close_account_success layout: tvBack,
 * tvText1 and tvText2. The static inflate overloads build the view tree from that layout, while
 * bind wraps a tree that has already been inflated from it. Overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the deprecated versions, which pass
 * R.layout.activity_close_account_success to ViewDataBinding and cast the returned binding to this
 * type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivityCloseAccountSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    /**
     * The three views are stored in the order the subclass supplies them; _localFieldCount is
     * forwarded for ViewDataBinding's observable-field tracking.
     */
    public ActivityCloseAccountSuccessBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, TextView tvBack, TextView tvText1, TextView tvText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }

    @NonNull
    public static ActivityCloseAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root or only takes layout
        // parameters from it; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCloseAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the tree detached for the caller to add.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCloseAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects what is inflated, and the cast depends on that layout resolving to
        // a subclass of this type.
        return (ActivityCloseAccountSuccessBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_close_account_success, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCloseAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        return (ActivityCloseAccountSuccessBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_close_account_success, null, false, component);
    }

    public static ActivityCloseAccountSuccessBinding bind(@NonNull View view) {
        // view should be the root of an inflated activity_close_account_success layout, since the
        // lookup is keyed on that id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCloseAccountSuccessBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        return (ActivityCloseAccountSuccessBinding)bind(component, view, R.layout.activity_close_account_success);
    }
}
