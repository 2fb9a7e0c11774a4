/*
 * Holds the one id-mapped image view of its layout and offers static factories that either inflate
 * the layout or attach to a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the component-taking overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the layout resource id. The concrete subclass
 * supplies the image view through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_large_image_column2.
 */
public abstract class ItemPcLargeImageColumn2Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivThumb;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields a subclass can
     * register; ItemPcLargeImageColumn2BindingImpl passes 0.
     */
    public ItemPcLargeImageColumn2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivThumb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
    }

    @NonNull
    public static ItemPcLargeImageColumn2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result follows DataBindingUtil's global setting.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcLargeImageColumn2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root can still supply
        // layout parameters without adopting the view.
        return androidx.databinding.ViewDataBinding.<ItemPcLargeImageColumn2Binding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_large_image_column2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcLargeImageColumn2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcLargeImageColumn2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false leaves the new view detached and without parent layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ItemPcLargeImageColumn2Binding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_large_image_column2, null, false, component);
    }

    public static ItemPcLargeImageColumn2Binding bind(@NonNull android.view.View view) {
        // Routes through the deprecated overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcLargeImageColumn2Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Gets the binding for a view already inflated from this layout and casts it to this type.
        return (ItemPcLargeImageColumn2Binding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_large_image_column2);
    }
}
