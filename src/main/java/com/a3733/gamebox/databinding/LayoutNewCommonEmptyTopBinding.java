/*
 * Binds layout_new_common_empty_top and exposes four of its views: an icon, a message and two
 * text-based buttons, btnCommon and btnRetry. An instance is obtained only through the static
 * inflate or bind methods, which pass this layout's id to the data binding library. Overloads
 * without a component use DataBindingUtil's default component. What the views show and what their
 * clicks do is left to callers.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout layout_new_common_empty_top.
 */
public abstract class LayoutNewCommonEmptyTopBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Declared as a TextView although named as a button, so callers set text and click listeners
     * on it as on any view.
     */
    @NonNull
    public final android.widget.TextView btnCommon;
    @NonNull
    public final android.widget.TextView btnRetry;
    /**
     * The only image in the layout; nothing in this class loads content into it.
     */
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvMsg;

    /**
     * The subclass passes the views in this parameter order, which differs from the order their
     * slots are numbered.
     */
    public LayoutNewCommonEmptyTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnCommon
        , android.widget.TextView btnRetry
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvMsg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommon = btnCommon;
        this.btnRetry = btnRetry;
        this.ivIcon = ivIcon;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static LayoutNewCommonEmptyTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutNewCommonEmptyTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is forwarded as-is; a null component works with layouts that declare no
        // custom binding adapters.
        return androidx.databinding.ViewDataBinding.<LayoutNewCommonEmptyTopBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_new_common_empty_top, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutNewCommonEmptyTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutNewCommonEmptyTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so the caller attaches the root view itself.
        return androidx.databinding.ViewDataBinding.<LayoutNewCommonEmptyTopBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_new_common_empty_top, null, false, component);
    }

    public static LayoutNewCommonEmptyTopBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutNewCommonEmptyTopBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id picks the binding class; view must come from layout_new_common_empty_top.
        return (LayoutNewCommonEmptyTopBinding)bind(component, view, com.a3733.gamebox.R.layout.layout_new_common_empty_top);
    }
}
