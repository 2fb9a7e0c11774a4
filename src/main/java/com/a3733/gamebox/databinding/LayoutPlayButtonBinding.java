/*
 * Declares the two views of the play button layout, a download button and a text view, and the
 * static ways to obtain a binding for them: inflate builds the layout fresh, and bind wraps a view
 * already inflated from it. Each convenience overload fills in the default binding component and
 * forwards to a deprecated overload, which names the layout resource and hands the work to
 * ViewDataBinding.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout layout_play_button.
 */
public abstract class LayoutPlayButtonBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.a3733.gamebox.download.DownloadButton downloadButton;
    @NonNull
    public final android.widget.TextView tvBtn;

    public LayoutPlayButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.a3733.gamebox.download.DownloadButton downloadButton
        , android.widget.TextView tvBtn
    ) {
        // Both views are set once here and are final, so callers can hold them for the binding's
        // life.
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadButton = downloadButton;
        this.tvBtn = tvBtn;
    }

    @NonNull
    public static LayoutPlayButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Takes the component registered through DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPlayButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutPlayButtonBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_play_button, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPlayButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPlayButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the root's layout params are not
        // derived from a parent and the caller must add the returned view itself.
        return androidx.databinding.ViewDataBinding.<LayoutPlayButtonBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.layout_play_button, null, false, component);
    }

    public static LayoutPlayButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPlayButtonBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutPlayButtonBinding)bind(component, view, com.a3733.gamebox.R.layout.layout_play_button);
    }
}
