/*
 * Exposes the six id-mapped views of its layout, one image, two plain views and three text views,
 * and provides static factories that inflate or bind that layout. Overloads without a component
 * fetch DataBindingUtil's default component and forward to the component-taking overloads. Those
 * call ViewDataBinding.inflateInternal or bind with the layout resource id. The concrete subclass
 * takes each view from the mapped binding array and passes it to the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_message.
 */
public abstract class ItemPcMessageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.view.View redMessagePoint;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Parameters follow the field order, not the mapping order: ItemPcMessageBindingImpl fills
     * them from slots 2, 1, 6, 4, 5 and 3.
     */
    public ItemPcMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.view.View line
        , android.view.View redMessagePoint
        , android.widget.TextView tvContent
        , android.widget.TextView tvDate
        , android.widget.TextView tvTitle
    ) {
        // The base class keeps the component and root and sizes its observer table from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.line = line;
        this.redMessagePoint = redMessagePoint;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPcMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component so the caller need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only provides layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ItemPcMessageBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_message, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // null and false leave the inflated view detached.
        return androidx.databinding.ViewDataBinding.<ItemPcMessageBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_message, null, false, component);
    }

    public static ItemPcMessageBinding bind(@NonNull android.view.View view) {
        // Routes through the deprecated overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcMessageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ItemPcMessageBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_message);
    }
}
