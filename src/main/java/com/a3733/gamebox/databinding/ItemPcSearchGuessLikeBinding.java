/*
 * Exposes one image and two text views from its layout and offers static factories that inflate
 * the layout or bind to a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the component-taking overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the layout resource id. The concrete subclass fills
 * the three fields through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_search_guess_like.
 */
public abstract class ItemPcSearchGuessLikeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivTag;
    @NonNull
    public final android.widget.TextView tvTag;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * ItemPcSearchGuessLikeBindingImpl passes slots 2, 3 and 1 for ivTag, tvTag and tvTitle,
     * matching its sViewsWithIds table.
     */
    public ItemPcSearchGuessLikeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivTag
        , android.widget.TextView tvTag
        , android.widget.TextView tvTitle
    ) {
        // The base class keeps the component and root and sizes its observer table from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTag = ivTag;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPcSearchGuessLikeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcSearchGuessLikeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only lends layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ItemPcSearchGuessLikeBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_search_guess_like, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcSearchGuessLikeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters apply.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcSearchGuessLikeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // null and false leave the inflated view detached.
        return androidx.databinding.ViewDataBinding.<ItemPcSearchGuessLikeBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_search_guess_like, null, false, component);
    }

    public static ItemPcSearchGuessLikeBinding bind(@NonNull android.view.View view) {
        // Routes through the deprecated overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcSearchGuessLikeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ItemPcSearchGuessLikeBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_search_guess_like);
    }
}
