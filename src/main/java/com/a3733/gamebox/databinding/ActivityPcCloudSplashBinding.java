/*
 * Declares the typed view fields of the cloud splash layout and the static entry points that
 * create or attach a binding for it. The inflate overloads inflate activity_pc_cloud_splash
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated
 * from that layout; in both cases the data binding library supplies the concrete instance.
 * Overloads without a component argument pass the default component from DataBindingUtil.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityPcCloudSplashBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flAd;
    @NonNull
    public final android.widget.ImageView ivAD;
    @NonNull
    public final android.widget.ImageView ivBottom;
    @NonNull
    public final android.widget.ImageView ivLogoHor;
    @NonNull
    public final android.widget.RelativeLayout layoutAd;
    @NonNull
    public final android.widget.LinearLayout llSplashAd;
    @NonNull
    public final android.widget.RelativeLayout rlLogoHor;
    @NonNull
    public final android.widget.TextView tvSkip;
    /**
     * Stores the views as given; _localFieldCount is handed to ViewDataBinding, which sizes its
     * table of observed fields by it.
     */
    public ActivityPcCloudSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flAd
        , android.widget.ImageView ivAD
        , android.widget.ImageView ivBottom
        , android.widget.ImageView ivLogoHor
        , android.widget.RelativeLayout layoutAd
        , android.widget.LinearLayout llSplashAd
        , android.widget.RelativeLayout rlLogoHor
        , android.widget.TextView tvSkip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAd = flAd;
        this.ivAD = ivAD;
        this.ivBottom = ivBottom;
        this.ivLogoHor = ivLogoHor;
        this.layoutAd = layoutAd;
        this.llSplashAd = llSplashAd;
        this.rlLogoHor = rlLogoHor;
        this.tvSkip = tvSkip;
    }

    @NonNull
    public static ActivityPcCloudSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root, as with LayoutInflater;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPcCloudSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource id tells the library which binding to build for the inflated view
        // tree.
        return androidx.databinding.ViewDataBinding.<ActivityPcCloudSplashBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_pc_cloud_splash, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPcCloudSplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPcCloudSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPcCloudSplashBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_pc_cloud_splash, null, false, component);
    }

    public static ActivityPcCloudSplashBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from activity_pc_cloud_splash; the default component is
        // used.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPcCloudSplashBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The library finds or creates the binding for the view from the layout id, and the result
        // is cast to this type.
        return (ActivityPcCloudSplashBinding)bind(component, view, com.a3733.gamebox.R.layout.activity_pc_cloud_splash);
    }

}
