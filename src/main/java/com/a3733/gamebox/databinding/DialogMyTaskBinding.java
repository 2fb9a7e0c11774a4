/*
 * Holds typed references to four views of one dialog layout and the static inflate and bind entry
 * points for it. The views are a close image, a swipe-refresh container, a recycler list and an
 * empty-state layout, with three of them being custom widget types. The inflate overloads without
 * a component use DataBindingUtil.getDefaultComponent and all reach
 * ViewDataBinding.inflateInternal with the same layout id. bind wraps a view that was already
 * inflated.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout dialog_my_task.
 */
public abstract class DialogMyTaskBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final cn.melsavio.libraries.widget.HMEmptyLayout emptyLayout;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final cn.melsavio.libraries.widget.HMRecyclerView rvTask;
    @NonNull
    public final cn.melsavio.libraries.widget.HMSwipeRefreshLayout swipeRefreshLayout;

    /**
     * The parameter order is alphabetical, not slot order. The subclass passes slots 4, 1, 3 and
     * 2, so a reorder here must be mirrored in its casts.
     */
    public DialogMyTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.melsavio.libraries.widget.HMEmptyLayout emptyLayout
        , android.widget.ImageView ivClose
        , cn.melsavio.libraries.widget.HMRecyclerView rvTask
        , cn.melsavio.libraries.widget.HMSwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.ivClose = ivClose;
        this.rvTask = rvTask;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static DialogMyTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component fills the deprecated overload's last argument, and the parent and
        // attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMyTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogMyTaskBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.dialog_my_task, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMyTaskBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller must place the returned root in a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMyTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogMyTaskBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.dialog_my_task, null, false, component);
    }

    public static DialogMyTaskBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMyTaskBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view's binding was created for this layout id.
        return (DialogMyTaskBinding)bind(component, view, com.a3733.gamebox.R.layout.dialog_my_task);
    }
}
