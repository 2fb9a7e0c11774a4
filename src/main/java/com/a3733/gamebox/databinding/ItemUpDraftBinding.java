/*
 * Gives typed access to the views of item_up_draft. Each static inflate or bind call ends in the
 * data binding library, which either inflates the layout or attaches to a view already inflated
 * from it, and returns an instance whose fields the constructor filled. Overloads without a
 * component argument pass DataBindingUtil's default component on to the overloads that take one.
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

/**
 * Binding for the draft item layout, holding its two text views.
 */
public abstract class ItemUpDraftBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    /**
     * Subclasses pass in the views they located in the layout; both fields are final, so a binding
     * keeps the same two views for its whole life.
     */
    public ItemUpDraftBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, TextView tvContent, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemUpDraftBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUpDraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUpDraftBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given, it supplies layout params for the inflated root even if attachToRoot
        // is false.
        return (ItemUpDraftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_up_draft,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemUpDraftBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the binding's root
        // view to a container.
        return (ItemUpDraftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_up_draft,
                null, false, component);
    }

    public static ItemUpDraftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUpDraftBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_up_draft layout; the layout id tells the
        // library which binding to build.
        return (ItemUpDraftBinding)bind(component, view, R.layout.item_up_draft);
    }
}
