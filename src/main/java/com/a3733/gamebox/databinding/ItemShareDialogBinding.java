/*
 * Holds typed references to a share item's icon and name views, and offers static factories to
 * inflate item_share_dialog or wrap a view already inflated from it. Factories without a component
 * pass DataBindingUtil's default one to their deprecated overloads, which do the work through
 * inflateInternal or bind.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_share_dialog.
 */
public abstract class ItemShareDialogBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.TextView shareName;

    /**
     * A subclass supplies both views after finding them in the tree; each field is assigned once
     * here.
     */
    public ItemShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView shareIcon
        , android.widget.TextView shareName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareIcon = shareIcon;
        this.shareName = shareName;
    }

    @NonNull
    public static ItemShareDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShareDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in its no-root twin below.
        return androidx.databinding.ViewDataBinding.<ItemShareDialogBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_share_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ItemShareDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShareDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemShareDialogBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_share_dialog, null, false, component);
    }

    public static ItemShareDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemShareDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this layout id and narrows it to this type.
        return (ItemShareDialogBinding)bind(component, view, com.a3733.gamebox.R.layout.item_share_dialog);
    }
}
